/*
 * PageState that carries a header, title and description strings, an untyped thread list and two
 * buttons, and never reports loading.
 */
package app.submission.state

import com.pelnono.presentation.thread.ThreadType
import display.model.HeaderDisplayModel
import ui.ButtonInfo

internal data class InvalidState(
    override val threadType: ThreadType,
    override val header: HeaderDisplayModel,
    val title: String,
    val description: String,
    val threads: List<Any>,
    val firstButtonInfo: ButtonInfo,
    val secondButtonInfo: ButtonInfo
) : PageState() {
    /**
     * Declared in the body, so copy() cannot set it and equality ignores it.
     */
    override val isLoading: Boolean = false

    override fun toString(): String =
        "Invalid(threadType=$threadType, header=$header, loading=$isLoading, title=$title, " +
            "description=$description, threads=$threads, firstButtonInfo=$firstButtonInfo, " +
            "secondButtonInfo=$secondButtonInfo)"
}
