/*
 * Immutable pairing of a millisecond time value with a Filter payload, both fixed at construction.
 */
package review.model;

public final class Timestamped {
    public final long timeMillis;
    public final Filter payload;

    public Timestamped(long timeMillis, Filter payload) {
        this.timeMillis = timeMillis;
        this.payload = payload;
    }
}
