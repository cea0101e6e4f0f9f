package app.paging

import app.lorlaza.data.LorlazaRepositoryImpl
import app.model.SortDirection
import kotlinx.coroutines.channels.ProducerScope

/**
 * A repository load the paged list starts at its edges: the repository, the flow scope the load
 * reports its state to, and the sort order; [isPending] until the first page has asked for a refresh.
 */
class PendingRequest(
    val repository: LorlazaRepositoryImpl,
    val updateSignal: ProducerScope<Any>,
    val sortDirection: SortDirection,
) {
    var isPending = true
}
