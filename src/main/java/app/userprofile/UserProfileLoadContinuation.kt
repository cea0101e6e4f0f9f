/*
 * Posts a GlobalCommand that opens OpenMssu with an analytics context naming the user profile
 * screen. The value is set on the main dispatcher because a LiveData value must be assigned on the
 * main thread.
 */
package app.userprofile

import app.common.navigation.OpenMssu
import com.pelnono.analytics.model.OcularContext
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun loadUserProfileContinuation(viewModel: UserProfileViewModel) {
    val screenContext = JSONObject()
    screenContext.put("screen_name", "user_profile")
    val ocularContext = OcularContext(screenContext.toString())
    val event = GlobalCommand(OpenMssu(ocularContext))
    withContext(viewModel.coroutineDispatcherProvider.main) {
        viewModel.events.value = event
    }
}
