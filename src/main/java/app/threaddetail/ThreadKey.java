/*
 * Value pairing a thread id with its ThreadType, compared by id and by the reference identity of
 * the type.
 */
package app.threaddetail;

import com.pelnono.presentation.thread.ThreadType;

public final class ThreadKey {
    public final long threadId;
    public final ThreadType threadType;

    public ThreadKey(long threadId, ThreadType threadType) {
        this.threadId = threadId;
        this.threadType = threadType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadKey)) {
            return false;
        }
        ThreadKey threadKey = (ThreadKey) obj;
        if (this.threadId != threadKey.threadId) {
            return false;
        }
        // Compared with ==, so two keys match only when they hold the very same ThreadType
        // instance.
        return this.threadType == threadKey.threadType;
    }

    @Override
    public final int hashCode() {
        long j = this.threadId;
        // threadType must be non-null before a key is hashed, since its hashCode is called
        // directly.
        return this.threadType.hashCode() + (((int) (j ^ (j >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DataHolder(threadId=");
        sb.append(this.threadId);
        sb.append(", threadType=");
        sb.append(this.threadType);
        sb.append(")");
        return sb.toString();
    }
}
