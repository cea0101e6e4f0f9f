/*
 * Builds an OcularContext that names the referral offers screen and wraps it in an OpenMssu
 * command. It then publishes the command on the view model's event stream from the main
 * dispatcher, and the fragment's command handler receives it there.
 */
package app.ui.feed

import app.common.navigation.OpenMssu
import com.pelnono.analytics.model.OcularContext
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Emits a global command carrying the referral offers screen context
 */
internal suspend fun sendReferralAnalytics(viewModel: ReferralViewModel) {
    val eventParams = JSONObject().apply {
        put("screen_name", "own_user_profile_referral_offers")
    }.run { OcularContext(toString()) }

    val command = Global(
        OpenMssu(eventParams)
    )

    withContext(viewModel.coroutineDispatcherProvider.main) {
        viewModel.mutableEvents.value = command
    }
}
