/*
 * Pairs a thread update view holder with the listener that RichContentLinkMovementMethod calls on
 * clicks.
 */
package app.richtext

import app.adapters.ThreadUpdateListener
import app.feed.viewholder.ThreadUpdateViewHolder

data class ContentObjectHolder(
  val threadUpdateViewHolderBase: ThreadUpdateViewHolder,
  val threadUpdateViewHolderOnClickListener: ThreadUpdateListener
)
