/*
 * Immutable thread detail action with a thread id and a thread type id; both fields take part in
 * equality, hashing and text.
 */
package app.threaddetail;


/**
 * Navigate to the report thread screen.
 */
public final class StartReportThreadActivity extends ThreadDetailAction {
    public final long threadId;
    public final long threadTypeId;

    public StartReportThreadActivity(long threadId, long threadTypeId) {
        this.threadId = threadId;
        this.threadTypeId = threadTypeId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StartReportThreadActivity)) {
            return false;
        }
        StartReportThreadActivity other = (StartReportThreadActivity) o;
        // Equal only when threadId and threadTypeId both match; any other type or null gives
        // false.
        long threadId = other.threadId;
        if (this.threadId != threadId) {
            return false;
        }
        return threadTypeId == other.threadTypeId;
    }

    @Override
    public final int hashCode() {
        long threadId = this.threadId;
        long threadTypeId = this.threadTypeId;
        // Example: threadId 0 and threadTypeId 7 give 0*31+7 = 7, so equal actions always share a
        // hash.
        return (int) (threadId ^ threadId >>> 32) * 31 + (int) (threadTypeId >>> 32 ^ threadTypeId);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StartReportThreadActivity(threadId=").append(threadId)
                .append(", threadTypeId=");
        return builder.append(threadTypeId).append(")").toString();
    }
}
