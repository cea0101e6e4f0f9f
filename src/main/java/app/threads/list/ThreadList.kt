package app.threads.list

import app.banner.ListBanner
import app.displaybanner.HeaderBanner
import app.model.SortDirection
import app.common.user.RegularThread as CommentFilter

/**
 * threads and pinnedThreads are separate lists; sortOrder may be null, leaving order unspecified.
 */
data class ThreadList(
    val threads: List<CommentFilter>,
    val sortOrder: SortDirection?,
    val pinnedThreads: List<CommentFilter>,
    val listBanners: List<ListBanner>,
    val historyItem: HistoryItem?,
    val explorationDefinition: ExplorationDefinition2?,
    val headerBanner: HeaderBanner?
)
