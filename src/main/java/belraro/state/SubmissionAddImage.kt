package belraro.state

import action.ClickAction

/**
 * The add-image tile can never be deleted or dragged; only its click is configurable.
 */
data class SubmissionAddImage(val uniqueId: Long, override val onClick: ClickAction?) : SubmissionItem() {
	override val isDeletable: Boolean
		get() = false
	override val isDraggable: Boolean
		get() = false
}
