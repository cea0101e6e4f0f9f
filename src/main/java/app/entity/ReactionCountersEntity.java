/*
 * An immutable record of three reaction counts for one comment. equals, hashCode and toString use
 * all four fields.
 */
package app.entity;

public final class ReactionCountersEntity {

    public final long commentId;
    public final int like;
    public final int helpful;
    public final int funny;

    public ReactionCountersEntity(final long commentId, final int like, final int helpful, final int funny) {
        this.commentId = commentId;
        this.like = like;
        this.helpful = helpful;
        this.funny = funny;
    }

    @Override
    public boolean equals(final Object o) {
        // Breaking out of the label skips only the first two checks. Both a self-comparison and a
        // match on commentId and like then go on to compare helpful and funny.
        Label_0041: {
            if (this != o) {
                if (!(o instanceof ReactionCountersEntity)) {
                    return false;
                }
                final ReactionCountersEntity reactionCountersEntity = (ReactionCountersEntity)o;
                if (this.commentId == reactionCountersEntity.commentId && this.like == reactionCountersEntity.like) {
                    break Label_0041;
                }
                return false;
            }
        }
        if (this.helpful != ((ReactionCountersEntity)o).helpful) {
            return false;
        }
        if (this.funny != ((ReactionCountersEntity)o).funny) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int hashCode = (int)(this.commentId ^ this.commentId >>> 32);
        // Integer.valueOf(x).hashCode() equals x, so each count enters the chain as its plain
        // value. For example, commentId 1 with counts 0, 0, 0 gives 29791.
        return ((hashCode * 31 + Integer.valueOf(this.like).hashCode()) * 31 + Integer.valueOf(this.helpful).hashCode()) * 31 + Integer.valueOf(this.funny).hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ReactionCountersEntity(commentId=");
        sb.append(this.commentId);
        sb.append(", like=");
        sb.append(this.like);
        sb.append(", helpful=");
        sb.append(this.helpful);
        sb.append(", funny=");
        sb.append(this.funny);
        sb.append(")");
        return sb.toString();
    }
}
