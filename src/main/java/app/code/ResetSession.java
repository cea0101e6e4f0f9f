/*
 * Immutable value pairing a thread id with a reset date. Equality compares both fields, while
 * hashing and the string form also include a fixed refresh try count of 1.
 */
package app.code;

public final class ResetSession implements CodeLinkAction {
    public final long threadId;
    public final long resetDate;

    public ResetSession(long threadId, long resetDate) {
        this.threadId = threadId;
        this.resetDate = resetDate;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResetSession)) {
            return false;
        }
        ResetSession resetSession = (ResetSession) obj;
        if (this.threadId != resetSession.threadId) {
            return false;
        }
        if (this.resetDate != resetSession.resetDate) {
            return false;
        }
        return true;
    }

    // the trailing 1 is the constant refresh try count
    @Override // java.lang.Object
    public final int hashCode() {
        // Overflow wraps silently in int arithmetic. For threadId 2 and resetDate 5 this gives (5
        // + 2 * 31) * 31 + 1 = 2078.
        return (Long.hashCode(this.resetDate) + (Long.hashCode(this.threadId) * 31)) * 31 + 1;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ResetSession(threadId=" + this.threadId + ", resetDate=" + this.resetDate + ", refreshTryCount=1)";
    }
}
