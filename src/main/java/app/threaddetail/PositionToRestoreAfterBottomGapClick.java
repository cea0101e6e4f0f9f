/*
 * Immutable value carrying a comment id, a list position and a position offset. Equality compares
 * all three fields, and the hash mixes them in a chain with factor 31.
 */
package app.threaddetail;

/**
 * Position and offset of a comment to restore after a bottom gap click.
 */
public final class PositionToRestoreAfterBottomGapClick {
    public final long commentId;
    public final int position;
    public final int positionOffset;

    /**
     * Position comes before commentId here, unlike the field order, so callers must pass arguments
     * in this order.
     */
    public PositionToRestoreAfterBottomGapClick(int position, long commentId, int positionOffset) {
        this.commentId = commentId;
        this.position = position;
        this.positionOffset = positionOffset;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PositionToRestoreAfterBottomGapClick)) {
            return false;
        }
        PositionToRestoreAfterBottomGapClick other = (PositionToRestoreAfterBottomGapClick) o;
        long commentId = other.commentId;
        if (this.commentId != commentId) {
            return false;
        }
        if (position != other.position) {
            return false;
        }
        return positionOffset == other.positionOffset;
    }

    @Override
    public final int hashCode() {
        long commentId = this.commentId;
        // Example: commentId 1, position 2, offset 3 gives (1*31+2)*31+3 = 1026.
        return ((int) (commentId ^ commentId >>> 32) * 31 + position) * 31 + positionOffset;
    }

    @Override
    public final String toString() {
        return "PositionToRestoreAfterBottomGapClick(commentId=" + commentId + ", position=" + position
                + ", positionOffset=" + positionOffset + ")";
    }
}
