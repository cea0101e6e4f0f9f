/*
 * Holds the icon, text and bubble views of one tag row.
 */
package app.feed2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView

/**
 * The views are looked up once, when the holder is created, so binding does no further lookups.
 */
class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tagIcon: ImageView = view.findViewById(R.id.tag_icon)
    val tagText: TextView = view.findViewById(R.id.tag_text)
    val tagBubble: View = view.findViewById(R.id.tag_bubble)
}
