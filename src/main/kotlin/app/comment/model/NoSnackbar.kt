package app.comment.model

/** No snackbar is shown. */
data object NoSnackbar : CommentEvent
