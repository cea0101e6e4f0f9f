/*
 * Emitted when loading the user profile fails; carries an empty-sheet error model.
 */
package app.postthread

import app.comment.model.EmptyBottomSheetDisplayModel

data class ErrorState(val content: EmptyBottomSheetDisplayModel) : ViewState {
	override fun toString(): String = "Error(content=$content)"
}
