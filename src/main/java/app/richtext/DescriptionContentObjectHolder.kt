package app.richtext

import app.adapter.delegates.ThreadDescriptionViewHolder
import app.threaddetail.ThreadDataHolder2

/**
 * Stored as the TextView tag so link taps can reach the description's holder.
 */
data class DescriptionContentObjectHolder(
    val holder: ThreadDescriptionViewHolder,
    val onLinkClickedListener: (ThreadDataHolder2) -> Unit
)
