package feed

/** An entry of the exploration feed: a post ([Regular], [PreLoaded]), a search [History] entry or a [ThreadSuggestionItem]. */
sealed class FeedItem
