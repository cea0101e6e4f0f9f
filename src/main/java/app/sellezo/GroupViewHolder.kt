/*
 * Keeps the image, name and thread count views of one group row, each found once when the holder
 * is created.
 */
package app.sellezo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.RecyclerView

internal class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Uses the same view ids as GroupPickedViewHolder.
     */
    val image: ImageView = view.findViewById(R.id.item_group_image)
    val name: TextView = view.findViewById(R.id.item_group_name)
    val threadCount: TextView = view.findViewById(R.id.item_group_thread_count)
}
