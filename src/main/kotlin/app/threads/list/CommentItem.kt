package app.threads.list

import app.comment.ReactionCounters
import app.model2.ThreadRegular
import app.paging2.Either

/**
 * A comment with its author (loaded, or only its id), its thread and its reaction counters, as
 * ResolvedListMapper builds it from a stored comment row.
 */
data class CommentItem(
    val id: Long,
    val user: Either<Long, User>,
    val content: String,
    val rawContent: String,
    val timestamp: Long,
    val status: String,
    val isHidden: Boolean,
    val thread: ThreadRegular,
    val reactionCounters: ReactionCounters?,
    val parentId: Long?,
)
