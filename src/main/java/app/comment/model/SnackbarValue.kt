/*
 * Wraps a ComposeSnackbar as a CommentEvent whose text form is Snackbar(value=...).
 */
package app.comment.model

import app.display.ComposeSnackbar

data class SnackbarValue(val value: ComposeSnackbar) : CommentEvent {
    override fun toString(): String = "Snackbar(value=$value)"
}
