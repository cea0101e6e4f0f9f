package app.threaddetail

import com.pelnono.analytics.model.OcularAction

/**
 * The comment-screen action a request was made for: the thread detail and comment detail view
 * models hand it to their error handling (the action that failed) and to the tracking context of
 * the thread they open.
 */
enum class CommentAction : OcularAction {
    /** A thread opened from the comment screen. */
    OPEN_THREAD,

    /** The replies of a comment loaded or shown. */
    SHOW_COMMENT_REPLIES,

    /** A comment's author ignored. */
    IGNORE_USER,
}
