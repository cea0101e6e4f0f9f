/*
 * Base holder for thread preview cards: keeps the image, wrapped in TaggedHolder, and the title
 * view that ThreadPreviewDelegate binds for each card it receives.
 */
package ui.threadpreview

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R
import app.tagged.TaggedHolder

abstract class ThreadPreviewViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    val threadImage = TaggedHolder(R.id.thread_preview_image, view)
    val titleView: TextView = view.findViewById<TextView>(R.id.thread_preview_title)
}
