/*
 * Builds a JSON object naming the "postThread" screen and the given action, wraps its text in an
 * analytics context, and emits it as a global command event.
 */
package submission.form

import com.pelnono.analytics.model.OcularContext

import app.common.navigation.OpenMssu
import org.json.JSONObject
import tracking.AnalyticsAction

internal suspend fun LogAnalyticsLambda(viewModel: ThreadFormViewModel, value: AnalyticsAction) {
    val context = JSONObject().apply {
        put("screen_name", "postThread")
        putOpt("action", value)
    }.run {
        OcularContext(toString())
    }

    viewModel.eventChannel.emit(OpenMssu(
        context
    ).toGlobalCommandEvent())
}
