/*
 * Looks up the feedback header's user, badge and date views once, when the holder is built, so
 * ThreadHeaderAdapterDelegate can bind them and attach click listeners without searching the view
 * again.
 */
package app.threaddetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.presentation.widget.ForegroundImageView
import com.tippingcanoe.hukd.R

internal class FeedbackThreadHeaderViewHolder(

    view: android.view.View

) : ThreadStatusViewHolder(view) {

    val userImage: android.widget.ImageView = view.findViewById(R.id.thread_user_image)
    val bestBadge: android.widget.ImageView = view.findViewById(R.id.thread_best_badge)
    /**
     * This is the view that gets the follow click listener and is shown only for unauthenticated
     * users.
     */
    val userFollow: ForegroundImageView = view.findViewById(R.id.thread_user_follow)
    val userName: android.widget.TextView = view.findViewById(R.id.thread_user_name)
    val userTitle: android.widget.TextView = view.findViewById(R.id.thread_user_title)
    val dateSubmitted: android.widget.TextView = view.findViewById(R.id.thread_date_submitted)
}
