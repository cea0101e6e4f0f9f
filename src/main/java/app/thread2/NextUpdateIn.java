/*
 * Immutable value holding the hours and minutes until the next update, with value-based equality,
 * hashing and text form.
 */
package app.thread2;


public final class NextUpdateIn{
	public final int hoursBeforeNextUpdate;
	public final int minutesBeforeNextUpdate;

	public NextUpdateIn( int hoursBeforeNextUpdate,  int minutesBeforeNextUpdate) {
		this.hoursBeforeNextUpdate = hoursBeforeNextUpdate;
		this.minutesBeforeNextUpdate = minutesBeforeNextUpdate;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof also rejects null, so equals(null) returns false.
		if (!(o instanceof NextUpdateIn)) return false;

		NextUpdateIn that = (NextUpdateIn) o;

		if (that.hoursBeforeNextUpdate != hoursBeforeNextUpdate) return false;
		return minutesBeforeNextUpdate == that.minutesBeforeNextUpdate;

	}

	@Override
	public int hashCode() {
		int result = hoursBeforeNextUpdate;
		// For 2 hours and 5 minutes the hash is 31 * 2 + 5 = 67.
		result = 31 * result + minutesBeforeNextUpdate;
		return result;
	}

	@Override
	public String toString() {
		return new StringBuilder("NorveVexNextUpdateIn(hoursBeforeNextUpdate=").append(hoursBeforeNextUpdate)
						.append(", minutesBeforeNextUpdate=").append(minutesBeforeNextUpdate).append(")").toString();
	}
}
