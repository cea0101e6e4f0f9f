/*
 * Page state for a GlobalError, keeping the header, loading flag and thread type that PageState
 * requires.
 */
package app.submission.state

import com.pelnono.presentation.thread.ThreadType
import display.model.HeaderDisplayModel
import app.state.GlobalError

data class ErrorState(
    override val threadType: ThreadType,
    override val header: HeaderDisplayModel,
    override val isLoading: Boolean,
    val globalError: GlobalError
) : PageState()
