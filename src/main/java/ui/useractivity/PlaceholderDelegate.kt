/*
 * Adapter delegate for placeholder rows, with view type 0 and a holder that shows no bound data.
 */
package ui.useractivity

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import emptystate.FooterTimed
import emptystate.NoItem
import app.ui.viewholder.ItemDelegate

class PlaceholderDelegate(@LayoutRes layoutRes: Int) : ItemDelegate(layoutRes) {

  override fun getItemViewType() = 0

  override fun createViewHolder(itemView: View): RecyclerView.ViewHolder =
    EmptyItemViewHolder(itemView)

  override fun bind(
    holder: RecyclerView.ViewHolder,
    displayModel: FooterTimed
  ) {
    // Binds nothing; the cast throws ClassCastException when the model is not a NoItem.
    displayModel as NoItem
  }
}
