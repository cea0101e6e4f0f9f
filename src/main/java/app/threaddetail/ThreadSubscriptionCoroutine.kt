/*
 * Subscribes to or unsubscribes from a thread on the default dispatcher, as isSubscribed asks. On
 * Success it updates the stored state through aclWrapper, then calls subscribed with the new
 * value. Any other result calls the matching failure callback, also on that dispatcher.
 */
package app.threaddetail

import app.paging2.Success
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel
import kotlinx.coroutines.withContext

private suspend fun MainCommentDetailViewModel.threadSubscriptionCoroutine(threadId: Long, isSubscribed: Boolean) {
    withContext(coroutineDispatcherProvider.default) {
        if (isSubscribed) {
            if (subscribeUseCase.subscribeToThread(threadId) is Success) {
                aclWrapper.updateSubscribedState(threadId, true)
                subscribed(true)
            } else {
                failedToSubscribeToThread()
            }
        } else {
            if (unsubscribeUseCase.unsubscribeFromThread(threadId) is Success) {
                aclWrapper.updateSubscribedState(threadId, false)
                subscribed(false)
            } else {
                failedToUnsubscribeFromThread()
            }
        }
    }
}
