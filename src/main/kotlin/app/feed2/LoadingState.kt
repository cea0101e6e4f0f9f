package app.feed2

/** The header banner is loading. */
object LoadingState : FeedItemMarker
