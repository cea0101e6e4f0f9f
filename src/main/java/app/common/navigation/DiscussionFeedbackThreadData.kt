/*
 * Holds thread data with a title instead of a product link; isLocked and commentSortBy override
 * ThreadNavData members, and repliesCount may be null.
 */
package app.common.navigation


import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.thread.ThreadType

data class DiscussionFeedbackThreadData(
    val threadId: Long,
    val threadType: ThreadType,
    val isExpired: Boolean,
    val title: String,
    val repliesCount: Int?,
    override val isLocked: Boolean,
    override val commentSortBy: CommentSortBy
) : ThreadNavData()
