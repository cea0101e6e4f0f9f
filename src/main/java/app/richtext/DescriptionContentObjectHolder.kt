/*
 * Pairs a description view holder with the callback that DescriptionLinkMovementMethod calls when
 * a link is tapped.
 */
package app.richtext

import app.adapter.delegates.ThreadDescriptionViewHolder
import app.threaddetail.ThreadDescriptionDataHolder

data class DescriptionContentObjectHolder(
    val holder: ThreadDescriptionViewHolder,
    val onLinkClickedListener: (ThreadDescriptionDataHolder) -> Unit
)
