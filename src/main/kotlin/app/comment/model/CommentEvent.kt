package app.comment.model

/** The snackbar a screen state shows: a message ([SnackbarValue]) or none ([NoSnackbar]). */
sealed interface CommentEvent
