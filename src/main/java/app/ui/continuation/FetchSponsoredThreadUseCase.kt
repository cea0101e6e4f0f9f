/*
 * Loads a thread's model and, only if that succeeds, runs the update step for the sponsored item.
 * A failure from either step ends the flow. A ThreadNotFound failure also removes the locally
 * stored thread before it is returned. Other failures pass through unchanged.
 */
package app.ui.continuation

import app.gallery3.ThreadRepositoryImpl
import app.sponsored.UpdateSponsoredThreadUseCase
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.ThreadNotFound

class FetchSponsoredThreadUseCase(val sponsoredItemRepository: ThreadRepositoryImpl, val threadRepository: UpdateSponsoredThreadUseCase) {

    suspend fun fetchSponsoredThread(params: FetchSponsoredThreadParams): AbstractTask {
        // The first step's Failure is passed on as is, so the update step is skipped when the
        // fetch fails.
        val result = when (val threadResult = sponsoredItemRepository.fetchThreadModel(params.threadId.threadId)) {
            is Success -> threadRepository(params.sponsoredItemId, params.threadId.threadId, null)
            is Failure -> threadResult
        }

        return when (result) {
            is Success -> result
            is Failure -> when (val exception = result.value) {
                is ThreadNotFound -> {
                    // On ThreadNotFound from either step, the locally stored thread is
                    // dropped before the failure is returned.
                    sponsoredItemRepository.deleteLocalThread(params.threadId.threadId)
                    Failure(exception)
                }
                else -> Failure(exception)
            }
        }
    }

}
