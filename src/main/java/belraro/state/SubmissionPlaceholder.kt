/*
 * Placeholder submission slot keyed by uniqueId; like the add-image slot, never deletable or
 * draggable, with no image request.
 */
package belraro.state

import app.display.ClickAction

data class SubmissionPlaceholder(val uniqueId: Long, val onClick: ClickAction?) : SubmissionItem() {
	val isDeletable: Boolean
		get() = false
	val isDraggable: Boolean
		get() = false
	override fun getImageRequest(): Function0<*>? = null
	override fun isError() = false
	override fun isLoading() = false
}
