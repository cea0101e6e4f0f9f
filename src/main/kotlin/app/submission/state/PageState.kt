package app.submission.state

import com.pelnono.presentation.thread.ThreadType
import display.model.HeaderDisplayModel

/**
 * The link step of the deal form: its first state, a failure, or a link the form cannot take.
 */
sealed class PageState {
    abstract val threadType: ThreadType
    abstract val header: HeaderDisplayModel
    abstract val isLoading: Boolean
}
