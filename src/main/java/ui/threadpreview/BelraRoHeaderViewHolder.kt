/*
 * Holds the title, description and image views of the thread submission header row, each looked up
 * once by id when the holder is created, so binding does not search the view tree again.
 */
package ui.threadpreview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

class BelraRoHeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val titleView: TextView = v.findViewById<TextView>(R.id.item_thread_submission_header_title)
    val descriptionView: TextView = v.findViewById<TextView>(R.id.item_thread_submission_header_description)
    val imageView: ImageView = v.findViewById<ImageView>(R.id.item_thread_submission_header_image)
}
