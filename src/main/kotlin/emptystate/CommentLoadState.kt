package emptystate

/**
 * State of a paged list's footer: a page is loading, the last page has been shown, or loading the
 * next page failed.
 */
enum class CommentLoadState {
    LOADING,
    END_OF_LIST,
    ERROR,
}
