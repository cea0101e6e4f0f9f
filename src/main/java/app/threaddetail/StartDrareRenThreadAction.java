/*
 * ThreadDetailAction carrying a thread id and a thread type id, with value-based equals, hashCode
 * and toString over both longs.
 */
package app.threaddetail;

public final class StartDrareRenThreadAction extends ThreadDetailAction {
    public final long threadId;
    public final long threadTypeId;

    public StartDrareRenThreadAction(long threadId, long threadTypeId) {
        this.threadId = threadId;
        this.threadTypeId = threadTypeId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartDrareRenThreadAction)) {
            return false;
        }
        StartDrareRenThreadAction action = (StartDrareRenThreadAction) obj;
        if (this.threadId != action.threadId) {
            return false;
        }
        return this.threadTypeId == action.threadTypeId;
    }

    @Override
    public final int hashCode() {
        long j = this.threadId;
        long j2 = this.threadTypeId;
        // Long-style hash of threadId times 31 plus that of threadTypeId; threadId 1 and
        // threadTypeId 2 give 1*31+2 = 33, while swapping them gives 63, so order matters.
        return (((int) (j ^ (j >>> 32))) * 31) + ((int) (j2 ^ (j2 >>> 32)));
    }

    @Override
    public final String toString() {
        // Log text uses the label StartDrareRenThreadActivity, not the class name.
        StringBuilder sb = new StringBuilder("StartDrareRenThreadActivity(threadId=");
        sb.append(this.threadId);
        sb.append(", threadTypeId=");
        sb.append(this.threadTypeId);
        sb.append(")");
        return sb.toString();
    }
}
