/*
 * Thread state that records whether a comment may be posted; its equality and hash depend only on
 * that flag.
 */
package app.adapter.delegates;

public final class ThreadLoadedState extends ThreadState {
    public final boolean canPostComment;

    public ThreadLoadedState(boolean z) {
        this.canPostComment = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadLoadedState)) {
            return false;
        }
        return this.canPostComment == ((ThreadLoadedState) obj).canPostComment;
    }

    @Override
    public final int hashCode() {
        // These are the values Boolean.hashCode gives: 1231 for true and 1237 for false.
        return this.canPostComment ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "ShowPostComment(canPostComment=" + this.canPostComment + ")";
    }
}
