/*
 * Emits an OpenMssu2 global command whose context is a JSON object holding a screen name and the
 * given action.
 */
package submission.form

import com.pelnono.analytics.model.OcularAction
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.thread.ThreadType
import app.common.navigation.OpenMssu2
import actions2.GlobalCommandEvent
import org.json.JSONObject

internal class PostActionAnalyticsSender(
    private val viewModel: NorlaRaViewModel,
    private val action: OcularAction,
) {
    suspend operator fun invoke() {
        // Any thread type other than DISCUSSION is reported as feedback_post.
        val screenName = if (viewModel.state.value.threadType == ThreadType.DISCUSSION) "discussion_post" else "feedback_post"
        val json = JSONObject().put("screen_name", screenName)
        json.putOpt("action", action)
        viewModel.eventChannel.emit(
            GlobalCommandEvent(
                OpenMssu2(
                    OcularContext(json.toString()),
                ),
            ),
        )
    }
}
