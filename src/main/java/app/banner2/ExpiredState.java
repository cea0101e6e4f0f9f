/*
 * Immutable display state that marks one conversation as expired, keyed only by its long id. An
 * ExpiredState never equals an ActiveState with the same id, because equals accepts only this
 * exact type.
 */
package app.banner2;


public final class ExpiredState extends DisplayModelBase {
    public final long conversationId;

    public ExpiredState(long id) {
        this.conversationId = id;
    }

    @Override
    public final long getTimeMillis() {
        // The id itself is returned as the time value.
        return this.conversationId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExpiredState)) return false;
        return this.conversationId == ((ExpiredState) other).conversationId;
    }

    @Override
    public final int hashCode() {
        long conversationId = this.conversationId;
        // Same fold as Long.hashCode: the upper half of the id is XORed into the lower half.
        return (int) (conversationId ^ (conversationId >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Expired(id=");
        return sb.append(this.conversationId).append(")").toString();
    }
}
