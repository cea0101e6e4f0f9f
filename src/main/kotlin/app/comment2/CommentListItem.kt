package app.comment2

/** A row of a thread's comment list: a comment, a pinned or just-posted comment, or an ad. */
sealed class CommentListItem
