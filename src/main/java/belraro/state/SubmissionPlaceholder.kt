package belraro.state

import action.ClickAction

/**
 * Placeholder tile: neither deletable nor draggable, so reordering skips it.
 */
data class SubmissionPlaceholder(val uniqueId: Long, override val onClick: ClickAction?) : SubmissionItem() {
	override val isDeletable: Boolean
		get() = false
	override val isDraggable: Boolean
		get() = false
}
