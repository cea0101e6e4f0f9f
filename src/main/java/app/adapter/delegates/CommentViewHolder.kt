/*
 * Holds the views of one comment row, each looked up by id once when the holder is built, so
 * binding code reads fields instead of searching the view tree. Besides the views, it carries
 * mutable state that binding code sets: a link to another holder, a coroutine Job and a Flow.
 */
package app.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.presentation.widget.ForegroundImageView
import com.tippingcanoe.hukd.R.id
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

class CommentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * Null until binding code links this row to another holder.
     */
    var parentHolder: CommentViewHolder? = null
    /**
     * All lookups run in the constructor, so itemView must already be the inflated comment layout.
     */
    val userImage: ImageView = itemView.findViewById(id.user_image)
    val userName: TextView = itemView.findViewById(id.user_name)
    val postedText: TextView = itemView.findViewById(id.comment_posted)
    val statusText: TextView = itemView.findViewById(id.comment_status)
    val likeButton: Button = itemView.findViewById(id.comment_like_action)
    val replyButton: Button = itemView.findViewById(id.comment_reply_action)
    val overflowButton: ForegroundImageView = itemView.findViewById(id.comment_overflow_action)
    val contentText: TextView = itemView.findViewById(id.comment_content)
    val reactionsView: View = itemView.findViewById(id.comment_reactions_view)
    val reactionCount1: TextView = itemView.findViewById(id.comment_reaction_count_1)
    val reactionCount2: TextView = itemView.findViewById(id.comment_reaction_count_2)
    val reactionCount3: TextView = itemView.findViewById(id.comment_reaction_count_3)
    val bestBadge: ImageView = itemView.findViewById(id.user_best_badge)
    val replyToText: TextView = itemView.findViewById(id.comment_reply_to)
    val threadPosterText: TextView = itemView.findViewById(id.thread_poster)
    val containerView: ViewGroup = itemView.findViewById(id.container_view)
    val actionButtons: ViewGroup = itemView.findViewById(id.comment_action_buttons)
    val userRow: ViewGroup = itemView.findViewById(id.comment_user_row)
    val newBadgeText: TextView = itemView.findViewById(id.comment_badge_new)
    val newBadgeContainer: FrameLayout = itemView.findViewById(id.comment_badge_new_container)
    /**
     * These three use the type-argument form of findViewById, so their types are inferred as
     * Button, TextView and FrameLayout.
     */
    val showRepliesButton = itemView.findViewById<Button>(id.show_replies_action)
    val showReplyBadgeText = itemView.findViewById<TextView>(id.show_reply_badge_new)
    val showReplyBadgeContainer = itemView.findViewById<FrameLayout>(id.show_reply_badge_new_container)
    /**
     * Both are null at construction; binding code assigns and replaces them.
     */
    var presenter: Job? = null
    var state: Flow<*>? = null
    val reply = itemView.findViewById<View>(id.reply)
}
