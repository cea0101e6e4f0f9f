package app.sponsored

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.ThreadViewHolder

/** A sponsored deal card: the deal card it shows ([card]) is bound by the deal card delegate (ThreadDelegate). */
class DealViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val card = ThreadViewHolder(view)
}
