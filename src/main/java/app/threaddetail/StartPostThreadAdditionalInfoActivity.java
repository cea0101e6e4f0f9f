/*
 * Immutable thread detail action carrying a thread id and a thread type id; equality, hashing and
 * text cover both fields.
 */
package app.threaddetail;


/**
 * Navigate to the additional information screen of a thread.
 */
public final class StartPostThreadAdditionalInfoActivity extends ThreadDetailAction {
    public final long threadId;
    public final long threadTypeId;

    public StartPostThreadAdditionalInfoActivity(long threadId, long threadTypeId) {
        this.threadId = threadId;
        this.threadTypeId = threadTypeId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StartPostThreadAdditionalInfoActivity)) {
            return false;
        }
        StartPostThreadAdditionalInfoActivity other = (StartPostThreadAdditionalInfoActivity) o;
        // Both ids must match; a differing threadId returns false before threadTypeId is compared.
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
        // Each long folds as in Long.hashCode(); example: threadId 1 and threadTypeId 2 give
        // 1*31+2 = 33.
        return (int) (threadId ^ threadId >>> 32) * 31 + (int) (threadTypeId >>> 32 ^ threadTypeId);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StartPostThreadAdditionalInfoActivity(threadId=").append(threadId)
                .append(", threadTypeId=");
        return builder.append(threadTypeId).append(")").toString();
    }
}
