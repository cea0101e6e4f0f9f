package app.paging

/**
 * The neighbouring page ids a paged comment answer carries in its Pepper-Prev-Id / Pepper-Next-Id
 * headers; null where the server sent none (no page before or after this one).
 */
data class PagingHeaders(val prevId: Long?, val nextId: Long?)
