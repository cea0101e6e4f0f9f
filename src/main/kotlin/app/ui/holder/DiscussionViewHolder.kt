package app.ui.holder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

/** A discussion card of the thread lists (layout item_discussion_thread_card). */
class DiscussionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = ThreadCardBinding(view)
    val imageView: ImageView = view.findViewById(R.id.thread_card_image)
    /** The discussion's group. */
    val titleView: TextView = view.findViewById(R.id.thread_card_group)
    /** The bookmark button. */
    val menu = ThreadViewHolder.Menu(view)
}
