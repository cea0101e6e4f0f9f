/*
 * Binds the discussion-thread header row in a RecyclerView and sends taps on it to the reply and
 * vote callbacks. ThreadCardDelegateBase inflates the layout. onViewHolderCreated wires the views
 * and listeners once per holder, then bind fills them in for each row. HeaderClickListener reads
 * the ThreadDataHolder from the item view's tag at tap time, so a recycled holder reports whatever
 * row its tag holds by then.
 */
package app.threaddetail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.view.ContextThemeWrapper
import app.home.DateFormatter
import app.image.ImageLoader
import app.presentation.thread.ThreadCardDelegateBase
import app.threaddetail.ThreadDetailData
import app.gallery.setImageButtonState
import app.ui.text.bindIconToViewWithDefaults
import app.ui.view.setVisibleAndInvoke
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

/**
 * Adapter delegate for the header row of a discussion thread; view type 1 is the expired variant.
 */
class DiscussionFeedbackThreadDelegate(
    private val viewType: Int,
    val upvoteAction: (ThreadDataHolder) -> Unit,
    primaryAction: (Any?) -> Unit,
    secondaryAction: (Any?) -> Unit,
    val downvoteAction: (ThreadDataHolder) -> Unit,
    val replyAction: (ThreadDataHolder) -> Unit,
    imageLoader: ImageLoader,
    private val dateFormatter: DateFormatter
) : ThreadCardDelegateBase(
    R.layout.row_header_discussion_feedback_thread,
    imageLoader,
    dateFormatter,
    primaryAction,
    secondaryAction
) {
    /**
     * Only 0 maps to the plain discussion id; any other value, not just 1, gets the expired id.
     */
    override fun getItemViewType(): Int = when (viewType) {
        0 -> R.id.adapter_delegate_view_type_thread_discussion
        else -> R.id.adapter_delegate_view_type_thread_discussion_expired
    }

    override fun createViewHolder(itemView: View): ThreadHeaderViewHolder = ThreadHeaderViewHolder(itemView)

    /**
     * Only viewType 1 wraps the parent context in the expired theme overlay; every other value
     * inflates with the base context.
     */
    override fun createContext(parent: ViewGroup): Context = when (viewType) {
        1 -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
        else -> super.createContext(parent)
    }

    override fun bind(holder: RecyclerView.ViewHolder, data: FooterTimed) {
        // Both casts throw ClassCastException if the adapter hands this delegate a different
        // holder or row type.
        holder as ThreadHeaderViewHolder
        data as DiscussionFeedbackHeaderRow
        bindDisplayModel(holder, data)

        holder.upvoteContainer.setImageButtonState(data.userImageState())
        holder.downvoteContainer.bindIconToViewWithDefaults(imageLoader, data.userNameIcon())
        holder.userName.bindIconToViewWithDefaults(imageLoader, data.userTitleIcon())
        val userTitle = holder.userTitle
        userTitle.bindIconToViewWithDefaults(imageLoader, data.dateSubmittedIcon()) {
            userTitle.bindUserTitleBadge(data)
        }
        imageLoader.load(holder.userImage, data.userFollowImage())
        imageLoader.load(holder.bestBadge, data.bestBadgeImage())

        // hideThread is true when the selection state is not selected, and that value is passed to
        // setVisibleAndInvoke for the follow view together with the bindUserFollow call.
        val hideThread = !data.threadSelectionState().isSelected
        holder.userFollow.setVisibleAndInvoke(hideThread) {
            bindUserFollow(holder, data)
        }
        holder.dateSubmitted.bindDate(dateFormatter, data.userStatus())
        holder.dateSubmitted.setTextColor(data.userStatusIcon())
    }

    override fun onViewHolderCreated(holder: RecyclerView.ViewHolder) {
        holder as ThreadHeaderViewHolder
        setupViewHolder(holder)
        // Both containers are made visible once here, because bind never changes their visibility.
        holder.upvoteContainer.visibility = View.VISIBLE
        holder.downvoteContainer.visibility = View.VISIBLE

        // Codes 0, 1 and 2 select replyAction, downvoteAction and upvoteAction in
        // HeaderClickListener. So the reply button, the user image and the follow view trigger
        // those callbacks in that order.
        holder.upvoteContainer.setOnClickListener(HeaderClickListener(this, holder, 0))
        holder.userImage.setOnClickListener(HeaderClickListener(this, holder, 1))
        holder.userFollow.setOnClickListener(HeaderClickListener(this, holder, 2))
    }

}
