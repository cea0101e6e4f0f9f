/*
 * Error form of the screen content, holding the error view's display model.
 */
package app.customicon.coroutines

import app.comment.model.ErrorEmptyViewDisplayModel

data class ErrorViewState(
  override val content: ErrorEmptyViewDisplayModel,
) : CustomAppIconViewState {
  override fun toString(): String = "Error(content=$content)"
}
