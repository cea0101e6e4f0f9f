/*
 * Finds the icon, title, countdown and background views of an event row once, when the holder is
 * built, so binding code can reuse them.
 */
package app.listbanner

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

/**
 * The view must contain all four ids, because a missing one throws during construction when a null
 * is assigned to a non-null field.
 */
class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val eventIcon: ImageView = view.findViewById(R.id.event_icon)
    val eventTitle: TextView = view.findViewById(R.id.event_title)
    val eventCountdown: TextView = view.findViewById(R.id.event_countdown)
    val eventBackground: ImageView = view.findViewById(R.id.event_background)
}
