/*
 * Suspend action that clears all sponsored state held by a trafficker: it deletes the given
 * Criteria2 thread ids, empties the four id sets, then releases every held ad.
 */
package app.sponsored

import app.sponsored.SponsoredThreadTrafficker
import exploration.Criteria2
import kotlinx.coroutines.CoroutineScope

class ClearSponsoredStateAction(
    val trafficker: SponsoredThreadTrafficker,
    val threadIds: Criteria2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        trafficker.deleteSponsoredThreadList.delete(threadIds)
        trafficker.displayedIds.clear()
        trafficker.requestedAdIds.clear()
        trafficker.trackedIds.clear()
        trafficker.loadedIds.clear()
        // Each ad is destroyed while the map still holds it, because after clear() the map no
        // longer references it.
        for (sI in trafficker.sponsoredItems.values) {
            sI.destroy()
        }
        trafficker.sponsoredItems.clear()
    }
}
