package app.threaddetail

import app.coroutine.SubscribeToKeywordUseCaseParams
import app.paging2.Failure
import app.paging2.Success
import app.state.NoIgnoredUser
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import kotlinx.coroutines.withContext

/**
 * Sends the keyword subscription with its analytics context. A success or a NoIgnoredUser failure
 * switches to the main dispatcher before showing UI; other failures go to the shared comment error
 * handling.
 */
private suspend fun ThreadDetailViewModel.subscribeThreadAction(params: KeywordDataHolder) {
    val analyticsContext = threadDetailAnalyticsHelper
        .toAnalyticsContext(buildOcularContext(threadType, threadInfo?.threadId(), extraTrackingInformation, CommentItem.SUBSCRIBE_KEYWORD))
    val result = subscribeToKeyword(SubscribeToKeywordUseCaseParams(params.keyword, params.temperature, params.enabled, params.label, analyticsContext, params.threadId))
    when (result) {
        is Success -> withContext(dispatcherProvider.main) { ShowKeywordSavedCoroutine() }
        is Failure -> {
            // NoIgnoredUser is the one failure that leads into the subscribe flow instead of error
            // handling.
            when (result.value) {
                is NoIgnoredUser -> withContext(dispatcherProvider.main) { SubscribeKeywordCoroutine() }
                else -> handleCommentAction(result.value, CommentItem.SUBSCRIBE_KEYWORD)
            }
        }
    }
}
