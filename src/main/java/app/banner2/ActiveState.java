/*
 * Immutable display state that marks one conversation as active. Equality, hash and text all come
 * from the long id alone, so two instances with the same id are interchangeable.
 */
package app.banner2;


public final class ActiveState extends DisplayModelBase {
    public final long conversationId;

    public ActiveState(long id) {
        this.conversationId = id;
    }

    @Override
    public final long getTimeMillis() {
        // The time value reported here is the same id that was passed to the constructor.
        return this.conversationId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActiveState)) return false;
        return this.conversationId == ((ActiveState) other).conversationId;
    }

    @Override
    public final int hashCode() {
        long conversationId = this.conversationId;
        // Folds the upper 32 bits into the lower ones, as Long.hashCode does; for example, id
        // 2^32+1 gives 1 ^ 1 in the low half, which is 0.
        return (int) (conversationId ^ (conversationId >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Active(id=");
        return sb.append(this.conversationId).append(")").toString();
    }
}
