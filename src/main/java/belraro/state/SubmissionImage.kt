package belraro.state

import action.ClickAction

/**
 * An image tile; cover and resolution warning default to false, and deletability and draggability
 * are set per instance.
 */
data class SubmissionImage(val url: String, val isCover: Boolean = false, val hasResolutionWarning: Boolean = false, val onDeleteClick: ClickAction?, val uniqueId: Long, override val onClick: ClickAction?, override val isDeletable: Boolean, override val isDraggable: Boolean) : SubmissionItem()
