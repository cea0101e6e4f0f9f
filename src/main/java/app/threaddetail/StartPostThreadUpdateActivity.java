/*
 * Immutable thread detail action holding a thread id and a thread type id, with equality, hashing
 * and text built from both.
 */
package app.threaddetail;


/**
 * Navigate to the thread update screen.
 */
public final class StartPostThreadUpdateActivity extends ThreadDetailAction {
    public final long threadId;
    public final long threadTypeId;

    public StartPostThreadUpdateActivity(long threadId, long threadTypeId) {
        this.threadId = threadId;
        this.threadTypeId = threadTypeId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StartPostThreadUpdateActivity)) {
            return false;
        }
        StartPostThreadUpdateActivity other = (StartPostThreadUpdateActivity) o;
        // threadId is checked first and mismatches return at once; threadTypeId decides the rest.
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
        // High and low halves of each id are XORed; example: threadId 2^32 folds to 1, so with
        // threadTypeId 5 the hash is 31+5 = 36.
        return (int) (threadId ^ threadId >>> 32) * 31 + (int) (threadTypeId >>> 32 ^ threadTypeId);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StartPostThreadUpdateActivity(threadId=").append(threadId)
                .append(", threadTypeId=");
        return builder.append(threadTypeId).append(")").toString();
    }
}
