/*
 * Add-image submission slot keyed by uniqueId; never deletable, draggable, loading or erroring,
 * and has no image request.
 */
package belraro.state

import app.display.ClickAction

data class SubmissionAddImage(val uniqueId: Long, val onClick: ClickAction?) : SubmissionItem() {
	val isDeletable: Boolean
		get() = false
	val isDraggable: Boolean
		get() = false
	override fun getImageRequest(): Function0<*>? = null
	override fun isError() = false
	override fun isLoading() = false
}
