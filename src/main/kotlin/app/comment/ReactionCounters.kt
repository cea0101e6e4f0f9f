package app.comment

/** How many users left each reaction on a comment. */
data class ReactionCounters(
    val likeCount: Int,
    val helpfulCount: Int,
    val funnyCount: Int,
)
