/*
 * Holds a row's time-frame TextView, looked up once by id when the holder is created.
 */
package app.ui.delegate

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class TimeFrameViewHolder(view: View) : ViewHolder(view) {
    val timeFrame: TextView
        get() = field

    init {
        timeFrame = view.findViewById(R.id.time_frame)
    }
}
