/*
 * Groups the parts of one thread list: its entries, an optional sort order, pinned items and
 * banners, plus an optional history item, exploration definition and header banner.
 */
package app.threads.list

import app.banner.ListBanner
import app.displaybanner.HeaderBanner
import app.model.SortDirection
import app.thread2.ThreadContextItem
import app.thread2.ThreadListEntry

data class ThreadList(
    val threads: List<ThreadListEntry>,
    val sortOrder: SortDirection?,
    val pinnedThreads: List<ThreadContextItem>,
    val listBanners: List<ListBanner>,
    val historyItem: HistoryItem?,
    val explorationDefinition: ExplorationDefinition2?,
    val headerBanner: HeaderBanner?
)
