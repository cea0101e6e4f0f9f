/*
 * Immutable start and end pair of longs; their order is not checked.
 */
package review.model;

public final class Span {
    public final long start;
    public final long end;

    public Span(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
