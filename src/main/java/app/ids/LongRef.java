/*
 * Immutable long wrapper, compared and hashed by value and printed as the bare number.
 */
package app.ids;

public final class LongRef {

	public final long value;

	public LongRef(long j10) {
		this.value = j10;
	}

	@Override
	public final boolean equals(Object obj) {
		return (obj instanceof LongRef) && this.value == ((LongRef) obj).value;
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
