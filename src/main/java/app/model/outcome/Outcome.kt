package app.model.outcome

import app.model.CommentSort

/**
 * Base for thread requests; the id is derived from the concrete subclass instead of being stored
 * here.
 */
abstract class Outcome {
    val id: Long?
        get() {
            if (this is RegularThreadRequest) {
                return null
            }
            // Regular threads have no parent, so null; only replies carry a parent comment id. Any
            // other subclass throws.
            if (this is ReplyThreadRequest) {
                return this.parentCommentId
            }
            throw NoWhenBranchMatchedException()
        }

    abstract val label: String

    abstract val sortBy: CommentSort

    abstract val threadId: Long
}
