/*
 * Looks up and keeps the header row's child views, so DiscussionFeedbackThreadDelegate can bind
 * and wire them without searching the view tree again.
 */
package app.threaddetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.presentation.widget.ForegroundImageView
import com.tippingcanoe.hukd.R

class ThreadHeaderViewHolder(itemView: View) : ThreadStatusViewHolder(itemView) {
    /**
     * Each lookup runs once, when the holder is built. An id missing from the layout yields null,
     * which fails Kotlin's non-null check and throws at construction.
     */
    val userImage: ImageView = itemView.findViewById(R.id.thread_user_image)
    val userName: TextView = itemView.findViewById(R.id.thread_user_name)
    val userTitle: TextView = itemView.findViewById(R.id.thread_user_title)
    val userFollow: ForegroundImageView = itemView.findViewById(R.id.thread_user_follow)
    val bestBadge: ImageView = itemView.findViewById(R.id.thread_best_badge)
    val dateSubmitted: TextView = itemView.findViewById(R.id.thread_date_submitted)
    // DiscussionFeedbackThreadDelegate's two more views: the reply button (HeaderClickListener's action 0) and the
    // temperature between the vote buttons.
    val upvoteContainer: android.widget.ImageButton = itemView.findViewById(R.id.thread_reply_button)
    val downvoteContainer: TextView = itemView.findViewById(R.id.thread_temperature)
}
