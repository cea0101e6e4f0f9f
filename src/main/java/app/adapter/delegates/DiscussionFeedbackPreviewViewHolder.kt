/*
 * Adds the poster name and comment count views of a discussion feedback card to the shared image
 * and title of ThreadPreviewViewHolder.
 */
package app.adapter.delegates

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R

class DiscussionFeedbackPreviewViewHolder(view: View) : ThreadPreviewViewHolder(view) {
    val posterNameView: TextView = view.findViewById(R.id.pepper_activity_discussion_feedback_preview_poster_name)
    val commentCountView: TextView = view.findViewById(R.id.pepper_activity_discussion_feedback_preview_comment_count)
}
