package app.userprofile

import app.comment.model.DefaultDisplay as LoadingContent

/**
 * Defaults to the shared LoadingContent, so LoadingState() needs no arguments.
 */
data class LoadingState(val content: LoadingContent = LoadingContent) : ProfileUiStateFactory() {
    override fun toString(): String = "Loading(content=$content)"
}
