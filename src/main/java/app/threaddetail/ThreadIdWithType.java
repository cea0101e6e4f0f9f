/*
 * Immutable pair of a thread id and a com.pelnono.presentation.thread.ThreadType, built like
 * ThreadIdType but over a different ThreadType class, so the two are never equal.
 */
package app.threaddetail;

import com.pelnono.presentation.thread.ThreadType;

public final class ThreadIdWithType {
    public final long threadId;
    public final ThreadType threadType;

    public ThreadIdWithType(long j, ThreadType threadType) {
        this.threadId = j;
        this.threadType = threadType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadIdWithType)) {
            return false;
        }
        ThreadIdWithType threadIdWithType = (ThreadIdWithType) obj;
        // Both the id and the type must match, and the type is compared by identity.
        return this.threadId == threadIdWithType.threadId && this.threadType == threadIdWithType.threadType;
    }

    public final int hashCode() {
        long j = this.threadId;
        // For id 2, the folded id is 2, giving 62 plus the type's hash; a null type throws.
        return this.threadType.hashCode() + (((int) (j ^ (j >>> 32))) * 31);
    }

    public final String toString() {
        return "DataHolder(threadId=" + this.threadId + ", threadType=" + this.threadType + ")";
    }
}
