/*
 * Marker interface with no members; implementing it only tags a type.
 */
package app.feed2;

public interface FeedItemMarker {
}
