/*
 * Looks up a comment header's title, sort label, new-comment badge and subscribe button once by
 * id. @JvmField exposes them as plain fields to Java callers.
 */
package app.adapter.delegates

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

class CommentHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val headerTitle: TextView

    @JvmField
    val sortByText: TextView

    @JvmField
    val commentBadgeText: TextView

    @JvmField
    val subscribeButton: ImageButton

    init {
        this.headerTitle = view.findViewById(R.id.header_title)
        this.sortByText = view.findViewById(R.id.sort_by)
        this.commentBadgeText = view.findViewById(R.id.comment_badge_new)
        this.subscribeButton = view.findViewById(R.id.thread_subscribe_button)
    }
}
