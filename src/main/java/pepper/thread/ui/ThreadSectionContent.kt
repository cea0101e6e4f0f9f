/*
 * Shows the second button's text as a title; a click passes the invalid state's second ButtonInfo
 * to the callback, through id 1.
 */
package pepper.thread.ui

import androidx.compose.runtime.Composable
import button.ButtonInfo
import components.TitleText
import app.submission.state.InvalidState

class ThreadSectionContent(
    private val id: InvalidState,
    private val againStateId: (ButtonInfo) -> Unit,
) {

    val content: @Composable () -> Unit = {
        TitleText(
            text = id.secondButtonInfo.text,
            onClick = ButtonInfoAction(1, againStateId, id)
        )
    }
}
