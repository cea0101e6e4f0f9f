/*
 * Action that carries one comment id, with equality and hashing based on that id alone.
 */
package app.threaddetail;


public final class CommentLikerArgs extends ThreadDetailAction {
    public final long commentId;

    public CommentLikerArgs(long commentId) {
        this.commentId = commentId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentLikerArgs)) {
            return false;
        }
        CommentLikerArgs startCommentLikerListActivity = (CommentLikerArgs) obj;
        if (this.commentId == startCommentLikerListActivity.commentId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.commentId;
        // Xors the high 32 bits onto the low 32 and keeps the low int; a commentId of 4294967296
        // (2 to the 32nd) gives 1.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final String toString() {
        // The text form is labelled StartCommentLikerListActivity, not with the class name.
        StringBuilder builder = new StringBuilder("StartCommentLikerListActivity(commentId=");
        return builder.append(this.commentId).append(")").toString();
    }
}
