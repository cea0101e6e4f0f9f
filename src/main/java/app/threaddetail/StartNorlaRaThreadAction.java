/*
 * ThreadDetailAction carrying only a thread id; two instances are equal exactly when their ids
 * match, and hashCode folds the id like Long.hashCode.
 */
package app.threaddetail;

public final class StartNorlaRaThreadAction extends ThreadDetailAction {
    public final long threadId;

    public StartNorlaRaThreadAction(long threadId) {
        this.threadId = threadId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartNorlaRaThreadAction)) {
            return false;
        }
        return this.threadId == ((StartNorlaRaThreadAction) obj).threadId;
    }

    @Override
    public final int hashCode() {
        long j = this.threadId;
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        // Printed label is StartNorlaRaThreadActivity, so logs show that name rather than the
        // class name.
        StringBuilder sb = new StringBuilder("StartNorlaRaThreadActivity(threadId=");
        sb.append(this.threadId);
        sb.append(")");
        return sb.toString();
    }
}
