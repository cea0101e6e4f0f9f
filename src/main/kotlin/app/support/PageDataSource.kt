package app.support

import app.paging2.AbstractTask

/**
 * One page of a server list, fetched and stored for the screen's cursor (PagedListLoader: pages count
 * from 1; a Success holds the page's rows, an empty list ends the list). Written from its caller
 * (no body in the tree).
 */
fun interface PageDataSource {
    suspend fun fetchPage(page: Int): AbstractTask
}
