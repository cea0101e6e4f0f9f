package app.code;

/**
 * Carries one thread id; equality and hashing both use only the thread id.
 */
public final class IncrementRefreshTry implements CodeLinkAction {

    public final long threadId;

    public IncrementRefreshTry(long threadId) {
        this.threadId = threadId;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncrementRefreshTry)) {
            return false;
        }
        // This must stay consistent with hashCode, which also uses only threadId.
        return this.threadId == ((IncrementRefreshTry) obj).threadId;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Long.hashCode(this.threadId);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "IncrementRefreshTry(threadId=" + this.threadId + ")";
    }
}
