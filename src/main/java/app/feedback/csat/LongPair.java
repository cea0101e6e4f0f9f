package app.feedback.csat;

/**
 * Mutable holder for two longs.
 */
public final class LongPair {
    public long first;
    public long second;

    /** The {@code mask} argument is not used. */
    public LongPair(long first, long second, int mask) {
        this.first = first;
        this.second = second;
    }

    public LongPair() {
    }
}
