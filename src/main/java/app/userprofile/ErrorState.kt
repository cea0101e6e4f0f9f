/*
 * Error case of the profile UI state, which prints as Error(content=...) without its class name.
 */
package app.userprofile

import app.comment.model.ErrorEmptyViewDisplayModel

data class ErrorState(val content: ErrorEmptyViewDisplayModel) : ProfileUiStateFactory() {
    override fun toString(): String = "Error(content=$content)"
}
