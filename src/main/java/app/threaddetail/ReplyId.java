/*
 * Item identified by a single long reply id, which getId returns and which equality and hashing
 * use.
 */
package app.threaddetail;


public final class ReplyId extends ReactionBase {
    public final long replyId;

    public ReplyId(long replyId) {
        // Passes the fixed value 1 to ReactionBase for every reply.
        super(1);
        this.replyId = replyId;
    }

    @Override
    public final long getId() {
        return this.replyId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReplyId)) {
            return false;
        }
        ReplyId other = (ReplyId) obj;
        if (this.replyId == other.replyId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.replyId;
        // Folds the long's high half onto its low half with xor; an id of 7 hashes to 7.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Reply(id=");
        return builder.append(this.replyId).append(")").toString();
    }
}
