/*
 * Adds the poster name and comment count views of a discussion or feedback preview card to the
 * shared image and title views, each found by id.
 */
package ui.threadpreview

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R

class FeedbackPreviewViewHolder(
    view: View
) : ThreadPreviewViewHolder(view) {
    val posterNameView: TextView = view.findViewById<TextView>(R.id.discussion_feedback_preview_poster_name)
    val commentCountView: TextView = view.findViewById<TextView>(R.id.discussion_feedback_preview_comment_count)
}
