/*
 * Value type for a long id, registered with ReactionBase as kind 1. Equality, hash and text depend
 * only on that id.
 */
package app.threaddetail;


public final class MainItemId extends ReactionBase {
    public final long value;

    public MainItemId(long j) {
        super(1);
        this.value = j;
    }

    @Override // app.threaddetail.ReactionBase
    public final long getId() {
        return this.value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Ids must match exactly, and only another MainItemId can be equal.
        return (obj instanceof MainItemId) && this.value == ((MainItemId) obj).value;
    }

    public final int hashCode() {
        long j = this.value;
        // XORs the high 32 bits into the low ones; for example, 1L << 32 hashes to 1.
        return (int) (j ^ (j >>> 32));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Main(id=");
        long j = this.value;
        return sb.append(j).append(")").toString();
    }
}
