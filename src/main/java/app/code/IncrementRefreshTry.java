package app.code;

import app.content.ToStringHelper;
import app.ids.LongId;

/**
 * Carries one thread id; equality and hashing both go through LongId.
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
        return LongId.compareValues(this.threadId, ((IncrementRefreshTry) obj).threadId);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return LongId.hashValue(this.threadId);
    }

    @Override // java.lang.Object
    public final String toString() {
        return ToStringHelper.concat3("IncrementRefreshTry(threadId=", String.valueOf(this.threadId), ")");
    }
}
