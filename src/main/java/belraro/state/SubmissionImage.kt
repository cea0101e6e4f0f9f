/*
 * Submission item for an image URL, with cover and resolution-warning flags defaulting to false;
 * deletable and draggable are set per instance.
 */
package belraro.state

import app.display.ClickAction

data class SubmissionImage(val url: String, val isCover: Boolean = false, val hasResolutionWarning: Boolean = false, val onDeleteClick: ClickAction?, val uniqueId: Long, val onClick: ClickAction?, val isDeletable: Boolean, val isDraggable: Boolean) : SubmissionItem() {
	override fun getImageRequest(): Function0<*>? = null
	override fun isError() = false
	override fun isLoading() = false
}
