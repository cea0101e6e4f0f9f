package app.sponsored

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.ItemViewHolder

/** A sponsored feedback card: the feedback card it shows ([cardHolder]) is bound by the feedback card delegate. */
class SponsoredViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cardHolder = ItemViewHolder(view)
}
