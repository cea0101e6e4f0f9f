/*
 * Caches the three views of a keyword tag row: the tag text, its progress bar and the enclosing
 * tag layout. Each is found once at construction so binders can reuse them.
 */
package app.adapter.delegates

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class KeywordTagViewHolder(view: View) : ViewHolder(view) {
    @JvmField
    val tagText: TextView
    @JvmField
    val progressBar: ProgressBar
    @JvmField
    val tagLayout: View

    init {
        tagText = view.findViewById(R.id.tag_text)
        progressBar = view.findViewById(R.id.keyword_tag_progress_bar)
        tagLayout = view.findViewById(R.id.tag_layout)
    }
}
