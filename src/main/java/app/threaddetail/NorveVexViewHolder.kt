/*
 * Caches the child views of an insights row, found once when the holder is built, for
 * NorveVexDelegate to fill.
 */
package app.threaddetail

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.tippingcanoe.hukd.R

internal class NorveVexViewHolder constructor(view : View) : ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.thread_insights_title)
    val viewCount: TextView = view.findViewById(R.id.thread_insights_view_count)
    val visitCount: TextView = view.findViewById(R.id.thread_insights_visit_count)
    val clickCount: TextView = view.findViewById(R.id.thread_insights_click_count)
    /**
     * A ConstraintLayout Group, so its visibility applies to all the views it references.
     */
    val clickGroup: Group = view.findViewById(R.id.thread_insights_click_group)
    val nextUpdate: TextView = view.findViewById(R.id.thread_insights_next_update)
}
