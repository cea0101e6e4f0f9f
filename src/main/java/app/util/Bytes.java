/*
 * Wraps its own copy of a byte array so byte contents can act as a value. Equality and hashCode
 * compare the contents, and toString shows them hex-encoded.
 */
package app.util;

import com.google.crypto.tink.subtle.Hex;

import java.util.Arrays;

public final class Bytes
{
	public final byte[] bytes;

	/**
	 * Rejects null with an explicit message before copying the whole array.
	 */
	public static Bytes copyOf(final byte[] data) {
		if (data == null) {
			throw new NullPointerException("data must be non-null");
		}
		return new Bytes(data, data.length);
	}

	/**
	 * Copies the first len bytes. A negative len throws when the array is allocated, and a len
	 * above data.length throws from System.arraycopy.
	 */
	public Bytes(final byte[] data, final int len) {
		this.bytes = new byte[len];
		System.arraycopy(data, 0, this.bytes, 0, len);
	}

	@Override
	public final boolean equals(final Object other) {
		if (!(other instanceof Bytes)) {
			return false;
		}
		return Arrays.equals(((Bytes) other).bytes, this.bytes);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(this.bytes);
	}

	@Override
	public final String toString() {
		final String data = Hex.encode(this.bytes);
		return "Bytes(" + data + ")";
	}
}
