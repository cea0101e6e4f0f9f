/*
 * Immutable thread detail action with a thread id and a thread type; both fields feed equality,
 * hashing and text.
 */
package app.threaddetail;


/**
 * Navigate to the thread updates screen.
 */
public final class StartThreadUpdatesActivity extends ThreadDetailAction {
    public final long threadId;
    public final long threadType;

    public StartThreadUpdatesActivity(long threadId, long threadType) {
        this.threadId = threadId;
        this.threadType = threadType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StartThreadUpdatesActivity)) {
            return false;
        }
        StartThreadUpdatesActivity other = (StartThreadUpdatesActivity) o;
        // threadId is compared first; threadType is compared only when the ids agree.
        long threadId = other.threadId;
        if (this.threadId != threadId) {
            return false;
        }
        return threadType == other.threadType;
    }

    @Override
    public final int hashCode() {
        long threadId = this.threadId;
        long threadType = this.threadType;
        // Example: threadId 3 and threadType 4 give 3*31+4 = 97.
        return (int) (threadId ^ threadId >>> 32) * 31 + (int) (threadType >>> 32 ^ threadType);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StartThreadUpdatesActivity(threadId=").append(threadId)
                .append(", threadType=");
        return builder.append(threadType).append(")").toString();
    }
}
