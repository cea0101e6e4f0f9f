/*
 * Immutable long wrapper with value equality, plus static helpers that compare and hash raw longs
 * without creating an instance.
 */
package app.ids;

public final class LongId {

	public final long value;

	public LongId(long j10) {
		this.value = j10;
	}

	public static final boolean compareValues(long j10, long j11) {
		return j10 == j11;
	}

	@Override
	public final boolean equals(Object obj) {
		return (obj instanceof LongId) && this.value == ((LongId) obj).value;
	}

	public static int hashValue(long j10) {
		// Folds the upper 32 bits into the lower ones; for example, -1 gives 0xFFFFFFFF ^
		// 0xFFFFFFFF = 0 in the low half.
		return (int) (j10 ^ (j10 >>> 32));
	}

	@Override
	public final int hashCode() {
		return hashValue(this.value);
	}

    @Override
	public final String toString() {
		return String.valueOf(this.value);
	}

}
