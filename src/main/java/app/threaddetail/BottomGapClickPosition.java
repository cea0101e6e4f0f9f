/*
 * Immutable value holding a comment id, a list position and a position offset, with value-based
 * equals, hashCode and toString, so two instances holding the same three numbers compare equal.
 */
package app.threaddetail;

public final class BottomGapClickPosition {
    public final long commentId;
    public final int position;
    public final int positionOffset;

    /**
     * Arguments come in the order position, commentId, positionOffset, which differs from the
     * field order; mixing up the first two compiles whenever both values are ints.
     */
    public BottomGapClickPosition(int position, long commentId, int positionOffset) {
        this.commentId = commentId;
        this.position = position;
        this.positionOffset = positionOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomGapClickPosition)) {
            return false;
        }
        BottomGapClickPosition bottomGapClickPosition = (BottomGapClickPosition) obj;
        if (this.commentId != bottomGapClickPosition.commentId) {
            return false;
        }
        if (this.position != bottomGapClickPosition.position) {
            return false;
        }
        return this.positionOffset == bottomGapClickPosition.positionOffset;
    }

    @Override
    public final int hashCode() {
        long j = this.commentId;
        // Combines the Long-style hash of commentId with position and positionOffset in a
        // multiply-by-31 chain; commentId 1, position 2, offset 3 gives (1*31+2)*31+3 = 1026.
        return ((((int) (j ^ (j >>> 32))) * 31) + this.position) * 31 + this.positionOffset;
    }

    @Override
    public final String toString() {
        // Log text uses the label PositionToRestoreAfterBottomGapClick, not the class name.
        StringBuilder sb = new StringBuilder("PositionToRestoreAfterBottomGapClick(commentId=");
        sb.append(this.commentId);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", positionOffset=");
        sb.append(this.positionOffset);
        sb.append(")");
        return sb.toString();
    }
}
