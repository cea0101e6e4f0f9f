/*
 * Caches the header row's title TextView, looked up once when the holder is built.
 */
package app.adapter.delegates

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class HeaderViewHolder(view: View) : ViewHolder(view) {
    @JvmField
    val title: TextView

    init {
        title = view.findViewById(R.id.header_title)
    }
}
