/*
 * Filters one loaded page before display and keeps the ad requests for unresolved sponsored items
 * out of the returned list. A sponsored item with a threadId passes through unchanged, as does
 * every non-sponsored item. The shared displayedIds set makes each item id produce at most one
 * GamCall across all pages and invocations.
 */
package app.sponsored

import app.paging2.Failure
import app.paging2.Loadable
import app.paging2.Success
import presentation.threadlist.ItemSource
import app.exploration.ExplorationSponsoredItem
import app.ui.continuation.ThreadListContinuationItem

internal class ItemFilterLambda(
        private val input: Loadable,
        private val trafficker: SponsoredThreadTrafficker,
        private val items: ItemSource,
) {

    /**
     * Drops sponsored items that have no thread yet and queues a Google Ad Manager
     * call for each of them that has not been requested before.
     */
    suspend operator fun invoke(): Loadable {
        return when (val data = input.data) {
            is Success -> {
                // copy keeps the input's other fields, such as its load status, and replaces only
                // the data.
                input.copy(
                        data = Success(
                                data.value.mapNotNull { item ->
                                    if (item is ExplorationSponsoredItem) {
                                        val sponsoredData = item.sponsoredItem
                                        // A sponsored item with no threadId cannot be shown yet,
                                        // so it is always removed from this page.
                                        if (sponsoredData.threadId == null) {
                                            // Example: if id "a" arrives on page 1 and again on
                                            // page 2, the call is sent only for page 1, and both
                                            // copies are dropped.
                                            if (!trafficker.displayedIds.contains(sponsoredData.id)) {
                                                trafficker.displayedIds.add(sponsoredData.id)

                                                // send may suspend until the channel accepts the
                                                // call, which is one reason invoke is a suspend
                                                // function.
                                                trafficker.channel.send(
                                                        GamCall(
                                                                sponsoredItemId = sponsoredData.id,
                                                                adUnitId = sponsoredData.adUnitId,
                                                                nativeAdFormatId = sponsoredData.nativeAdFormatId,
                                                                customTargetingValues = sponsoredData.customTargetingValues
                                                        )
                                                )
                                            }
                                            // Returning null from the lambda makes mapNotNull drop
                                            // the item, whether or not a call was sent.
                                            return@mapNotNull null
                                        }
                                    }
                                    item
                                }
                        )
                )
            }

            is Failure -> input.copy(data = data)
        }
    }
}
