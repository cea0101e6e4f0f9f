/*
 * Looks up the child views of one group row once, when the holder is constructed, so binding code
 * can set them directly. It has the same views as GroupViewHolder plus a picked indicator.
 */
package app.sellezo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.RecyclerView

internal class GroupPickedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val image: ImageView = view.findViewById(R.id.item_group_image)
    val name: TextView = view.findViewById(R.id.item_group_name)
    val threadCount: TextView = view.findViewById(R.id.item_group_thread_count)
    /**
     * This is the only view not also held by GroupViewHolder.
     */
    val picked: ImageView = view.findViewById(R.id.item_group_picked)
}
