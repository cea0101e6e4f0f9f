/*
 * Looks up the views of one thread update row once, at creation, so binding reads fields instead
 * of searching the hierarchy.
 */
package app.adapter.delegates

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.tippingcanoe.hukd.R

class ThreadUpdateViewHolder(
    itemView: View
) : ViewHolder(itemView) {

    val header : TextView = itemView.findViewById(R.id.thread_update_header)
    val createdText : TextView = itemView.findViewById(R.id.thread_update_created)
    val contentText : TextView = itemView.findViewById(R.id.thread_update_content)

    val divider : View = itemView.findViewById(R.id.thread_update_divider)
    val updateCountContainer : View = itemView.findViewById(R.id.thread_update_update_count_container)
    /**
     * These two views are found inside the count container, which bind shows or hides as a unit.
     */
    val otherUpdatesText : TextView = updateCountContainer.findViewById(R.id.thread_update_other_updates)
    val updateCountText : TextView = updateCountContainer.findViewById(R.id.thread_update_update_count)
}
