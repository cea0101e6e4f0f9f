package app.userprofile

import android.support.v4.media.session.a_2
import app.common.navigation.OpenMssu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the screen-view event for the points and rewards screen.
 */
internal suspend fun PointsAndRewardsViewModel.initScreenAction() {
    val ocularContext = PointsAndRewardsViewModel.createOcularContext()
    val screenViewEvent = a_2.P(OpenMssu(ocularContext))
    // Dispatching is switched to the main dispatcher whatever context the caller runs on.
    withContext(Dispatchers.Main) {
        analyticsDispatcher.dispatch(screenViewEvent)
    }
}
