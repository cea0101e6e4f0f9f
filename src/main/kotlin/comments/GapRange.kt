package comments

/** The list positions [start]..[end] a gap load filled, with the gap's comment id. */
data class GapRange(val start: Int, val commentId: Long, val end: Int)
