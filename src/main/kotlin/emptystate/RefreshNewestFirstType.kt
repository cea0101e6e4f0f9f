package emptystate

/**
 * State of the "refresh" row above a comment list sorted newest first: not shown, refreshing, or the
 * refresh failed (the row's counterpart of the footer's [CommentLoadState]).
 */
enum class RefreshNewestFirstType {
    HIDDEN,
    LOADING,
    ERROR,
}
