package app.entity

/**
 * A comment row read with its author's users row and its reaction counters row ([extra], absent
 * when none is stored): the list that MessageProducerFlow's variant 0 maps through
 * ResolvedListMapper, one CommentItem per row.
 */
data class CommentWithUser(
    val comment: Comment,
    val user: UserEntity,
    val extra: ReactionCountersEntity?,
) {
    /** The comment itself: its thread, text (as shown and as typed), post time, status and parent. */
    data class Comment(
        val id: Long,
        val threadId: Long,
        val content: String,
        val rawContent: String,
        val timestamp: Long,
        val status: String,
        val isHidden: Boolean,
        val parentId: Long?,
    )
}
