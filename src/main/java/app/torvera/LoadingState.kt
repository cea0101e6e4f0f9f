package app.torvera

import app.comment.model.DefaultDisplay

/**
 * The default content means callers can write LoadingState() with no argument.
 */
data class LoadingState(val content: DefaultDisplay = DefaultDisplay) : UiState() {
    override fun toString(): String = "Loading(content=$content)"
}
