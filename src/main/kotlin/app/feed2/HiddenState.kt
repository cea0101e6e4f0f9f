package app.feed2

/** The list has no header banner, so the banner is hidden. */
object HiddenState : FeedItemMarker
