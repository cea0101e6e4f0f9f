/*
 * Base holder for a reply-preview row; it finds the header text view at construction and leaves
 * each subclass to supply threadActions.
 */
package app.adapter.delegates

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

abstract class ReplyPreviewViewHolder(
        view: View,
        threadActions: ThreadViewState,
) : RecyclerView.ViewHolder(view) {

    abstract val threadActions: ThreadViewState

    val header: TextView

    init {
        header = view.findViewById(R.id.reply_list_thread_preview_header)
    }
}
