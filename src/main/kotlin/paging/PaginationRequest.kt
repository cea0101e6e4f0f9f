package paging

import app.feed.model.ActivityRequest

/** A list page asked for next to the shown one: [request] (its side and the shown edge's sort value), with the list's use case [params]. */
data class PaginationRequest<P>(val request: ActivityRequest, val params: P)
