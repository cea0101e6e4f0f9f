package app.postthread

/**
 * What the post-thread bottom sheet shows: its items while loading, once loaded, or an error.
 */
sealed interface ViewState
