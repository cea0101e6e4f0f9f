/*
 * Subscribes to a keyword from the thread detail view model and routes the outcome: success and a
 * NoIgnoredUser failure each run a coroutine block on the main dispatcher, and any other failure
 * goes to handleCommentAction under SUBSCRIBE_KEYWORD.
 */
package app.threaddetail

import app.coroutine.SubscribeToKeywordUseCaseParams
import app.paging2.Failure
import app.paging2.Success
import app.state.NoIgnoredUser
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import app.state.GlobalError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import tracking.toAnalyticsContext

internal suspend fun ThreadDetailViewModel.subscribeThreadAction(params: KeywordDataHolder) {
    // The tracking context is built before the call from the thread type, the thread id (null when
    // there is no thread) and the extra tracking info, tagged SUBSCRIBE_KEYWORD.
    val analyticsContext = threadDetailAnalyticsHelper
        .createOcularContext(threadType, thread?.id, extraTrackingInformation, CommentItem.SUBSCRIBE_KEYWORD).toAnalyticsContext()
    val result = subscribeToKeyword(SubscribeToKeywordUseCaseParams(params.keyword, params.temperature, params.instantEmail, params.keywordHash, analyticsContext, params.keywordId))
    when (result) {
        is Success -> withContext(coroutineDispatcherProvider.main, ShowKeywordSavedCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        is Failure -> {
            // Any failure value other than NoIgnoredUser is cast to GlobalError, so a value of
            // another type throws ClassCastException.
            when (result.value) {
                is NoIgnoredUser -> withContext(coroutineDispatcherProvider.main, SubscribeKeywordCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
                else -> ThreadDetailViewModel.handleCommentAction(this, result.value as GlobalError, CommentItem.SUBSCRIBE_KEYWORD)
            }
        }
    }
}
