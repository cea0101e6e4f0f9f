package app.userprofile

import app.comment.model.DefaultDisplay

/**
 * Defaults to the shared DefaultDisplay, so LoadingState() needs no arguments.
 */
data class LoadingState(val content: DefaultDisplay = DefaultDisplay) : ProfileUiStateFactory() {
    override fun toString(): String = "Loading(content=$content)"
}
