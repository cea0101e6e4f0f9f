package app.feed.model

/**
 * An entry of a feed: a thread ([Regular]) or a two-line entry ([MultiLine]), each with its [Data].
 */
sealed class FeedItem
