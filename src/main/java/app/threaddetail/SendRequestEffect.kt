/*
 * On run, suspends while the view model's deleteThreadExpiry use case deletes the expiry keyed by
 * the given comment's id.
 */
package app.threaddetail

import app.common.user.Comment
import app.forum.DeleteThreadExpiryUseCaseParams
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel

private class SendRequestEffect(
    private val deps: ThreadDetailViewModel,
    private val paginatedMarketDealResponse: Comment
) {

    suspend fun run() {
        deps.deleteThreadExpiry.deleteThreadExpiry(DeleteThreadExpiryUseCaseParams(paginatedMarketDealResponse.id))
    }
}
