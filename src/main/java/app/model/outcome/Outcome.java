package app.model.outcome;

import app.model.CommentSort;
import kotlin.NoWhenBranchMatchedException;

/**
 * Base for thread requests; the id is derived from the concrete subclass instead of being stored
 * here.
 */
public abstract class Outcome {
    public final Long getId() {
        if (this instanceof RegularThreadRequest) {
            return null;
        }
        // Regular threads have no parent, so null; only replies carry a parent comment id. Any
        // other subclass throws.
        if (this instanceof ReplyThreadRequest) {
            return ((ReplyThreadRequest) this).parentCommentId;
        }
        throw new NoWhenBranchMatchedException();
    }

    public abstract String getLabel();

    public abstract CommentSort getType();

    public abstract long getTimestamp();
}
