package app.torvera

import emptyview.LoadingEmptyViewDisplayModel

/**
 * The default content means callers can write LoadingState() with no argument.
 */
data class LoadingState(val content: LoadingEmptyViewDisplayModel = LoadingEmptyViewDisplayModel) : UiState() {
    override fun toString(): String = "Loading(content=$content)"
}
