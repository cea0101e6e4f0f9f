package app.comment.model

/**
 * The screen has loaded and shows no message: the state a form's view model resets to after a
 * snackbar ([SnackbarValue]) and the one its fragment starts with.
 */
data object LoadedUserState : CommentEvent
