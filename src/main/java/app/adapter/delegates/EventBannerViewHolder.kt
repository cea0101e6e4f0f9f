/*
 * Holds the four views of an event banner row that EventBannerDelegate fills in bind; each is
 * looked up once when the holder is constructed, so binding needs no repeated findViewById calls.
 */
package app.adapter.delegates

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class EventBannerViewHolder(view: View) : ViewHolder(view) {
    @JvmField
    val icon: ImageView
    @JvmField
    val title: TextView
    @JvmField
    val countdown: TextView
    @JvmField
    val background: ImageView

    init {
        icon = view.findViewById(R.id.event_icon)
        title = view.findViewById(R.id.event_title)
        countdown = view.findViewById(R.id.event_countdown)
        background = view.findViewById(R.id.event_background)
    }
}
