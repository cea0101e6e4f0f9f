package app.adapter.delegates

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder as CommentViewHolder

/**
 * Holds the title view of a header row.
 */
class HeaderViewHolder(view: View) : CommentViewHolder(view) {
    @JvmField
    val title: TextView

    init {
        title = view.findViewById(R.id.header_title)
    }
}
