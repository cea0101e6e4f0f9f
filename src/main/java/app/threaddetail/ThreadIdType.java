/*
 * Immutable pair of a thread id and an app.code.ThreadType. Equality and hash use both fields; the
 * type is compared by identity.
 */
package app.threaddetail;

import app.code.ThreadType;

public final class ThreadIdType {
    public final long threadId;
    public final ThreadType threadType;

    public ThreadIdType(long threadId, ThreadType threadType) {
        this.threadId = threadId;
        this.threadType = threadType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadIdType)) {
            return false;
        }
        ThreadIdType threadIdType = (ThreadIdType) obj;
        return this.threadId == threadIdType.threadId && this.threadType == threadIdType.threadType;
    }

    public final int hashCode() {
        long j = this.threadId;
        // Combines the id's folded hash, times 31, with the type's hash. For id 1, this is 31 plus
        // the type hash.
        return this.threadType.hashCode() + (((int) (j ^ (j >>> 32))) * 31);
    }

    public final String toString() {
        return "DataHolder(threadId=" + this.threadId + ", threadType=" + this.threadType + ")";
    }
}
