package app.threaddetail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import androidx.recyclerview.widget.RecyclerView.ViewHolder as CommentViewHolder
import app.core.ItemFactory
import app.home.DateFormatter
import app.image.ImageLoader
import app.presentation.thread.ThreadCardDelegateBase
import app.compose.lambdas.CommandDispatcher

/**
 * A kind of 0 selects the active feedback header. Any other value gives the expired view type, and
 * only kind 1 applies the expired theme overlay.
 */
internal class ThreadHeaderAdapterDelegate(

    private val kind: Int,

    val onFollowClick: (ThreadDataHolder) -> Unit,
    onHeaderClick: (ThreadDataHolder) -> Unit,
    onDeleteClick: (ThreadDataHolder) -> Unit,
    val onUserClick: (ThreadDataHolder) -> Unit,

    private val imageLoader: ImageLoader,
    private val textStyle: DateFormatter

) : ThreadCardDelegateBase<FeedbackThreadHeaderModel>(

    R.layout.row_header_discussion_feedback_thread,
    imageLoader,
    textStyle,
    onHeaderClick,
    onDeleteClick
) {

    override fun createViewHolder(view: android.view.View) = FeedbackThreadHeaderViewHolder(view)

    /**
     * Override view type
     */
    override val viewType: Int get() = when(kind){
        // Each kind must map to a distinct view type id so that active and expired rows are never
        // recycled into each other.
        0 -> R.id.adapter_delegate_view_type_thread_feedback
        else -> R.id.adapter_delegate_view_type_thread_feedback_expired
    }

    /**
     * Override context to apply a different style based on the element
     */
    override fun createContext(parent: android.view.ViewGroup): android.content.Context = when(kind){

        // The expired overlay wraps the parent context before inflation, so expired rows take
        // their styling from the theme rather than from bind code.
        1 -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)

        else -> super.createContext(parent)
    }

    /**
     * Setup common views
     */
    override fun initViewHolder(holder: v2.CommentViewHolder) {

        // The base class passes a generic holder, and the cast only holds because createViewHolder
        // always builds a FeedbackThreadHeaderViewHolder.
        holder as FeedbackThreadHeaderViewHolder

        /**
         * Output common views
         */
        setupCommonViews(holder)

        /**
         * User image click
         */
        holder.userImage.setOnClickListener(

            ThreadHeaderClickListener2(

                owner = this,
                holder = holder,
                kind = 0
            )
        )

        /**
         * Follow image click
         */
        holder.userFollow.setOnClickListener(

            ThreadHeaderClickListener2(

                owner = this,
                holder = holder,
                kind = 1
            )
        )
    }

    /**
     * Bind data using ViewModel
     */
    override fun bind(holder: v2.CommentViewHolder, item: emptystate.FooterTimed) {

        // Both casts assume this delegate only receives items of its own view type. Any other type
        // throws ClassCastException.
        holder as FeedbackThreadHeaderViewHolder
        item as FeedbackThreadHeaderModel

        /**
         * Output common views
         */
        bindCommonFields(holder, item)

        /**
         * User name binding
         */
        holder.userName.bindIconToViewWithDefaults(item.userName, imageLoader)

        /**
         * User title binding
         */
        holder.userTitle.bindIconToViewWithDefaults(item.userTitle, imageLoader, ItemFactory(27, holder.userTitle, item))

        /**
         * User image loading
         */
        imageLoader.load(
            holder.userImage,
            item.userImage
        )

        /**
         * Best badge
         */
        imageLoader.load(
            holder.bestBadge,
            item.bestBadge
        )

        /**
         * The follow image shows only if the user is not authenticated
         */
        holder.userFollow.setVisibleAndInvoke(
            !item.dataHolder.isUserAuthenticated,
            CommandDispatcher(item, this, holder, 14)
        )

        /**
         * Date binding
         */
        holder.dateSubmitted.bindDate(
            textStyle,
            item.dateSubmitted
        )

        /**
         * Visibility binding
         */
        holder.dateSubmitted bindVisibility item.isDateSubmittedVisible
    }
}
