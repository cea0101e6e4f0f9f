/*
 * Fetches the thread behind a sponsored item, guarding against repeat requests through the shared
 * requestedAdIds set. Success notifies the trafficker on the main dispatcher, and failure releases
 * the id so a later call can try again.
 */
package app.sponsored

import app.logging.LogCategory
import app.threaddetail2.Logger
import app.paging2.Failure
import app.paging2.Success
import app.ui.continuation.FetchSponsoredThreadParams
import kotlinx.coroutines.withContext

internal class FetchThreadLambda(
        private val trafficker: SponsoredThreadTrafficker,
        private val sponsoredItemId: String,
        private val threadId: Long,
) {

    suspend operator fun invoke() {
        // An id already present means a fetch is in flight or has succeeded, so this call logs and
        // does nothing.
        if (trafficker.requestedAdIds.contains(sponsoredItemId)) {
            Logger.debug(
                    LogCategory.LEGACY_KT,
                    TAG,
                    "fetchSponsoredThread() already called for $sponsoredItemId",
                    null
            )
            return
        }
        // The id is marked before the suspending fetch so a second call arriving meanwhile returns
        // early instead of fetching twice.
        trafficker.requestedAdIds.add(sponsoredItemId)

        when (trafficker.fetchSponsoredThread(FetchSponsoredThreadParams(sponsoredItemId, threadId))) {
            is Success -> {
                withContext(trafficker.coroutineDispatcherProvider.main) {
                    trafficker.onThreadFetched(sponsoredItemId)
                }
            }
            is Failure -> {
                // Removing the id on failure lets a later invoke for the same item retry.
                trafficker.requestedAdIds.remove(sponsoredItemId)
            }
        }
    }

    companion object {
        private const val TAG = "SponsoredThreadTrafficker"
    }
}
