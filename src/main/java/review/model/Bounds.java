/*
 * Immutable pair of long limits; the constructor does not check min against max.
 */
package review.model;

public final class Bounds {
    public final long min;
    public final long max;

    public Bounds(long min, long max) {
        this.min = min;
        this.max = max;
    }
}
