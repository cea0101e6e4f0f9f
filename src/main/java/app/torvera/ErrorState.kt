/*
 * UI state carrying an error empty-view model, printed with an Error label.
 */
package app.torvera

import app.comment.model.ErrorEmptyViewDisplayModel

data class ErrorState(val content: ErrorEmptyViewDisplayModel) : UiState() {
    override fun toString(): String = "Error(content=$content)"
}
