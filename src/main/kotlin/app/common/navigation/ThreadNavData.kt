package app.common.navigation

import com.pelnono.presentation.comment.CommentSortBy

/**
 * The thread data a thread screen binds: a deal ([DealThreadData]) or a discussion/feedback thread
 * ([DiscussionFeedbackThreadData]); both declare these two as overrides. (The first commit names this
 * base threadnav.ThreadNavData in ThreadDisplayHelpers and app.form2.TextBinder, an R8 merge, elsewhere.)
 */
sealed class ThreadNavData {
    abstract val isLocked: Boolean
    abstract val commentSortBy: CommentSortBy
}
