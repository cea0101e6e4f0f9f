/*
 * Immutable long wrapper whose equality, hash and text come only from the value.
 */
package app.ids;

public final class LongToken {

    public final long value;

    public LongToken(long j10) {
        this.value = j10;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LongToken) && this.value == ((LongToken) obj).value;
    }

    @Override
    public final int hashCode() {
        long j10 = this.value;
        // For example, value 5 hashes to 5 because its upper half is zero.
        return (int) (j10 ^ (j10 >>> 32));
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
