/*
 * Immutable pair of a ThreadType and a local flag, with value equality and a hash built from both.
 */
package app.threaddetail;

import com.pelnono.presentation.thread.ThreadType;

public final class ThreadTypeHolder {
    public final ThreadType threadType;
    public final boolean threadIsLocal;

    public ThreadTypeHolder(ThreadType threadType, boolean threadIsLocal) {
        this.threadType = threadType;
        this.threadIsLocal = threadIsLocal;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) return true;

        if (!(obj instanceof ThreadTypeHolder)) return false;

        ThreadTypeHolder data = (ThreadTypeHolder) obj;
        // ThreadType constants are compared by reference.
        if (threadType != data.threadType) return false;
        if (threadIsLocal == data.threadIsLocal) return true;
        return false;
    }

    /**
     * 1231 and 1237 are the hash values Boolean uses for true and false; a null threadType throws
     * NullPointerException here.
     */
    @Override
    public final int hashCode() {
        return (threadType.hashCode() * 31) + (threadIsLocal ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // The text form is labelled DataHolder, not with the class name.
        return "DataHolder(threadType=" + threadType + ", threadIsLocal=" + threadIsLocal + ')';
    }
}
