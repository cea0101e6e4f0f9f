/*
 * Loading-free UI state carrying a custom empty-view model, printed with an Empty label.
 */
package app.torvera

import app.comment.model.CustomEmptyViewDisplayModel

data class EmptyState(val content: CustomEmptyViewDisplayModel) : UiState() {
    override fun toString(): String = "Empty(content=$content)"
}
