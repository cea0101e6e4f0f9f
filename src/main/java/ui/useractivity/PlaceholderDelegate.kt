package ui.useractivity

import android.view.View
import androidx.annotation.LayoutRes
import emptystate.FooterTimed
import emptystate.NoItem
import app.ui.viewholder.ItemDelegate

class PlaceholderDelegate(@LayoutRes layoutRes: Int) : ItemDelegate<EmptyItemViewHolder>(layoutRes) {

  override val itemViewType = 0

  override fun createViewHolder(itemView: View) =
    EmptyItemViewHolder(itemView)

  override fun bind(
    holder: EmptyItemViewHolder,
    displayModel: FooterTimed
  ) {
    // The cast only checks the type and throws ClassCastException for any other display model;
    // nothing is bound.
    displayModel as NoItem
  }
}
