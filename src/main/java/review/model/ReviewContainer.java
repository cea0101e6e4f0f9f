/*
 * Immutable holder for a single Span, set once at construction.
 */
package review.model;

public final class ReviewContainer {
    public final Span info;

    public ReviewContainer(Span info) {
        this.info = info;
    }
}
