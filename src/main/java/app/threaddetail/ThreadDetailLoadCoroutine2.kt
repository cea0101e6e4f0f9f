/*
 * Coroutine body that wraps ThreadDetailLoadOnMainCoroutine, built from the view model and the
 * header data holder, as the block of withContext. invoke suspends until that block finishes.
 */
package app.threaddetail

import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ThreadDetailLoadCoroutine2(
    val viewModel: MainCommentDetailViewModel,
    val headerDataHolder: ThreadHeaderDataHolder,
) : suspend (CoroutineScope) -> Unit {

    // The loading step itself runs on the main dispatcher.
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(
            viewModel.coroutineDispatcherProvider.main,
            ThreadDetailLoadOnMainCoroutine(viewModel, headerDataHolder),
        )
    }
}
