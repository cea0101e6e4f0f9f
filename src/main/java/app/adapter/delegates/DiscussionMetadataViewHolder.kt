package app.adapter.delegates

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R

class DiscussionMetadataViewHolder(view: View) : ThreadViewHolder(view) {

    val groupCountContainer: View = view.findViewById(R.id.thread_group_count_container)
    val groupCount: TextView = view.findViewById(R.id.thread_group_count)
}
