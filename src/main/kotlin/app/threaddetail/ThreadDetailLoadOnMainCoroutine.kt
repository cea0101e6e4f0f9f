package app.threaddetail

import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel
import kotlinx.coroutines.CoroutineScope

/** The main-thread step of a thread header click on the comment detail screen: the header holder becomes the screen's event. */
class ThreadDetailLoadOnMainCoroutine(
    private val viewModel: MainCommentDetailViewModel,
    private val headerDataHolder: ThreadHeaderDataHolder,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.value = headerDataHolder
    }
}
