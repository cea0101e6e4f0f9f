package app.feed2

/**
 * Success state for [HeaderBannerViewModel.uiState], holding the [items] to display.
 */
data class Success(val items: List<Any>) : FeedItemMarker
