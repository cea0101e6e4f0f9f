/*
 * Immutable long wrapper. Two keys are equal when their values match, and the hash folds the upper
 * 32 bits into the lower ones as Long.hashCode does.
 */
package app.ids;

public final class LongKey {

    public final long value;

    public LongKey(long j10) {
        this.value = j10;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LongKey) && this.value == ((LongKey) obj).value;
    }

    @Override
    public final int hashCode() {
        long j10 = this.value;
        return (int) (j10 ^ (j10 >>> 32));
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
