package app.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A feedback card of the thread lists (layout item_feedback_thread_card): the shared thread card parts only. */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val helper = ThreadCardBinding(view)
}
