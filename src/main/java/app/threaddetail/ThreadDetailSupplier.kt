/*
 * Zero-argument callback keyed by kind: 0 returns the current UI state, 1 and 2 both reload
 * comments, any other kind posts a single NavigationBack event, and every non-zero kind returns
 * Unit.
 */
package app.threaddetail

import app.common.navigation.NavigationBack
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel

internal class ThreadDetailSupplier(
    private val viewModel: MainCommentDetailViewModel,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> viewModel.mutableUiState.value
        1 -> {
            viewModel.reloadComments(null)
            Unit
        }
        2 -> {
            viewModel.reloadComments(null)
            Unit
        }
        else -> {
            viewModel.mutableEvents.value = listOf(NavigationBack)
            Unit
        }
    }

}
