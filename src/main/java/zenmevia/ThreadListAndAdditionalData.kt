/*
 * Groups a thread list with its optional listing context, pinned threads and their context, list
 * banners, history item, exploration definition and header banner. The thread, pinned thread and
 * banner lists are untyped, and only threads is non-nullable.
 */
package zenmevia

import com.pelnono.network.apirepresentation.ExplorationDefinitionApiRepresentation
import com.pelnono.network.apirepresentation.HeaderBannerApiRepresentation
import com.pelnono.network.apirepresentation.HistoryItemApiRepresentation
import com.pelnono.network.apirepresentation.PinnedThreadListingContextApiRepresentation
import com.pelnono.network.apirepresentation.ThreadListingContextApiRepresentation

data class ThreadListAndAdditionalData(
        val threads: List<*>,
        val threadListingContext: ThreadListingContextApiRepresentation?,
        val pinnedThreads: List<*>?,
        val pinnedThreadListingContext: PinnedThreadListingContextApiRepresentation?,
        val listBanners: List<*>?,
        val historyItem: HistoryItemApiRepresentation?,
        val explorationDefinition: ExplorationDefinitionApiRepresentation?,
        val headerBanner: HeaderBannerApiRepresentation?
)
