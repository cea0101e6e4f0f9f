package app.model.outcome

/** Which comments of a thread a comment list request asks for. */
enum class CommentFilter {
    REGULAR,
    HIGHLIGHTED,
    PINNED_HIGHLIGHTED
}
