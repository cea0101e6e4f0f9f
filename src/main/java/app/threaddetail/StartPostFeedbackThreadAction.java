/*
 * ThreadDetailAction holding one thread id, compared and hashed by that id alone.
 */
package app.threaddetail;

public final class StartPostFeedbackThreadAction extends ThreadDetailAction {
    public final long threadId;

    public StartPostFeedbackThreadAction(long threadId) {
        this.threadId = threadId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartPostFeedbackThreadAction)) {
            return false;
        }
        return this.threadId == ((StartPostFeedbackThreadAction) obj).threadId;
    }

    @Override
    public final int hashCode() {
        long j = this.threadId;
        // Folds the high and low 32 bits together like Long.hashCode; id 4294967297 (high half 1,
        // low half 1) hashes to 0.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        // Printed label ends in Activity rather than Action.
        StringBuilder sb = new StringBuilder("StartPostFeedbackThreadActivity(threadId=");
        sb.append(this.threadId);
        sb.append(")");
        return sb.toString();
    }
}
