/*
 * Looks up the image and title views shared by the deal and discussion feedback preview holders,
 * so each layout they inflate needs both ids.
 */
package app.adapter.delegates

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

abstract class ThreadPreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.pepper_activity_thread_preview_image)
    val titleView: TextView = view.findViewById(R.id.pepper_activity_thread_preview_title)
}
