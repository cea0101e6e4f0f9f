/*
 * Binds discussion thread cards in one of two modes fixed at construction: the public constructor
 * sets variant 0 with the discussion card layout, and the internal one sets variant 1 with the
 * feedback card layout. createViewHolder, bind and onViewHolderCreated each branch on variant, and
 * their casts hold only when the holder and item types match that mode. In variant 0 the bound
 * dataHolder becomes the item view's plain tag, which DiscussionActionListener reads back on a
 * tap; in variant 1 binding is handed to one of two FeedbackThreadCardDelegate instances.
 */
package app.presentation.thread

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import emptystate.FooterTimed
import app.form2.bindNullableText
import app.gallery.setImageButtonState
import app.home.DateFormatter
import app.image.ImageLoader
import app.sponsored.FeedbackClickListener
import app.sponsored.FeedbackState
import app.sponsored.SponsoredDataHolder
import app.sponsored.SponsoredViewHolder
import app.thread.display.ActiveDiscussion
import app.thread.display.DiscussionThreadDisplayModel
import app.thread.display.ExpiredFeedback
import app.thread.display.ThreadInfo
import app.thread.display.VoucherDataHolder
import app.ui.holder.DiscussionViewHolder
import app.ui.support.bindImage
import app.ui.support.bindThreadItem
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R

abstract class BaseDiscussionDelegate : ItemDelegate {

    /**
     * Variant 0 constructor: the ThreadInfo and VoucherDataHolder callbacks are cast to (Any) ->
     * Unit so they fit the fields shared with variant 1; function types are erased, so these casts
     * are not checked when made.
     */
    constructor(
        onItemClick: (ThreadInfo) -> Unit,
        onReplyClick: (ThreadInfo) -> Unit,
        onBadgeClick: ((ThreadInfo) -> Unit)?,
        onShareClick: ((VoucherDataHolder) -> Unit)?,
        onMenuClick: ((ThreadInfo) -> Unit)?,
        imageLoader: ImageLoader,
        textFormatter: DateFormatter
    ) : super(R.layout.item_discussion_thread_card) {
        variant = 0
        this.onItemClick = onItemClick as (Any) -> Unit
        this.onReplyClick = onReplyClick
        this.onBadgeClick = onBadgeClick
        this.onShareClick = onShareClick as ((Any) -> Unit)?
        this.onMenuClick = onMenuClick as ((Any) -> Unit)?
        this.imageLoader = imageLoader
        this.textFormatter = textFormatter
    }

    /**
     * Variant 1 constructor: it takes no ImageLoader or DateFormatter, and keeps the two feedback
     * delegates in imageLoader and textFormatter instead, so code reading those fields has to cast
     * according to variant.
     */
    internal constructor(
        feedbackCard: FeedbackThreadCardDelegate,
        feedbackCard2: FeedbackThreadCardDelegate,
        onItemClick: (SponsoredDataHolder) -> Unit,
        onReplyClick: (ThreadInfo) -> Unit,
        onBadgeClick: ((ThreadInfo) -> Unit)?,
        onShareClick: ((SponsoredDataHolder) -> Unit)?,
        onMenuClick: ((SponsoredDataHolder) -> Unit)?) : super(R.layout.item_feedback_thread_card) {
        variant = 1
        imageLoader = feedbackCard
        textFormatter = feedbackCard2

        this.onItemClick = onItemClick as (Any) -> Unit
        this.onReplyClick = onReplyClick
        this.onBadgeClick = onBadgeClick
        this.onShareClick = onShareClick as ((Any) -> Unit)?
        this.onMenuClick = onMenuClick as ((Any) -> Unit)?
    }

    /**
     * 0 for the discussion card, 1 for the feedback card; set by whichever constructor runs and
     * read by every override below.
     */
    val variant: Int

    /**
     * Called from bind, not from a click: variant 0 passes the display model's dataHolder and
     * variant 1 passes the FeedbackState's.
     */
    val onItemClick: (Any) -> Unit

    val onReplyClick: (ThreadInfo) -> Unit

    val onBadgeClick: ((ThreadInfo) -> Unit)?

    val onShareClick: ((Any) -> Unit)?

    val onMenuClick: ((Any) -> Unit)?

    /** The image loader, or the first feedback card delegate for the feedback variant. */
    val imageLoader: Any

    /** The text formatter, or the second feedback card delegate for the feedback variant. */
    val textFormatter: Any

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return when (variant) {
            0 -> DiscussionViewHolder(view)
            else -> SponsoredViewHolder(view)
        }
    }

    /**
     * Variant 0 hands off to bindDisplayModel and returns; any other variant requires a
     * SponsoredViewHolder and a FeedbackState, and a mismatch throws ClassCastException at the
     * casts below.
     */
    override fun bind(holder: RecyclerView.ViewHolder, item: FooterTimed) {
        when (variant) {
            0 -> {
                bindDisplayModel(holder as DiscussionViewHolder, item as DiscussionThreadDisplayModel)
                return
            }
        }

        holder as SponsoredViewHolder
        val model = item as FeedbackState
        onItemClick(model.dataHolder)
        val membersOfClass = model.thread
        // ActiveDiscussion is bound by the first feedback delegate and ExpiredFeedback by the
        // second; any other thread type gets no tags and no card binding.
        if (membersOfClass is ActiveDiscussion) {
            // Keyed tags under resource ids sit beside the item view's plain tag rather than
            // replacing it.
            holder.itemView.setTag(R.id.view_tag_sponsored_data_holder, model.dataHolder)
            holder.itemView.setTag(R.id.view_tag_thread_data_holder, model.thread.dataHolder)
            (imageLoader as FeedbackThreadCardDelegate)
                .bindThreadCard(holder.cardHolder, model.thread)
        } else if (membersOfClass is ExpiredFeedback) {
            holder.itemView.setTag(R.id.view_tag_sponsored_data_holder, model.dataHolder)
            holder.itemView.setTag(R.id.view_tag_thread_data_holder, model.thread.dataHolder)
            (textFormatter as FeedbackThreadCardDelegate)
                .bindThreadCard(holder.cardHolder, model.thread)
        }
    }

    /**
     * Runs once per created holder, so listeners are attached here rather than in bind; they read
     * the current row from the view tag only when tapped.
     */
    override fun onViewHolderCreated(holder: RecyclerView.ViewHolder) {
        when (variant) {
            0 -> {
                holder as DiscussionViewHolder
                holder.itemView.setOnClickListener(DiscussionActionListener(this, holder, 0))
                // A button gets a listener only when its callback is non-null, which keeps the !!
                // in DiscussionActionListener from meeting null: the action button uses type 1
                // (onBadgeClick), the share button type 2 (onMenuClick) and the menu button type 3
                // (onShareClick).
                onBadgeClick?.also {
                    (holder.binding.actionButton as Button).setOnClickListener(
                        DiscussionActionListener(
                            this,
                            holder,
                            1
                        )
                    )
                }
                onMenuClick?.also {
                    (holder.binding.snapshot.shareButton as Button).setOnClickListener(
                        DiscussionActionListener(
                            this,
                            holder,
                            2
                        )
                    )
                }
                onShareClick?.also {
                    (holder.menu.button as ImageButton).setOnClickListener(
                        DiscussionActionListener(
                            this,
                            holder,
                            3
                        )
                    )
                }
            }
            else -> {
                // The feedback variant attaches all three FeedbackClickListener instances
                // unconditionally on the inner card holder, with types 0, 1 and 2.
                holder as SponsoredViewHolder
                val holder2 = holder.cardHolder
                holder2.itemView.setOnClickListener(FeedbackClickListener(this, holder2, 0))
                (holder2.helper.actionButton as Button).setOnClickListener(FeedbackClickListener(this, holder2, 1))
                (holder2.helper.snapshot.moreButton as ImageButton).setOnClickListener(FeedbackClickListener(this, holder2, 2))
            }
        }
    }

    open fun bindDisplayModel(viewHolder: DiscussionViewHolder, displayModel: DiscussionThreadDisplayModel) {
        // DiscussionActionListener casts this plain tag to ThreadInfo or VoucherDataHolder
        // depending on the tapped view, so dataHolder has to satisfy the cast of every wired
        // button.
        viewHolder.itemView.setTag(displayModel.dataHolder)
        // Valid only in variant 0; in variant 1 these fields hold FeedbackThreadCardDelegate
        // instances and the casts would throw.
        val imageLoader = this.imageLoader as ImageLoader
        viewHolder.binding.bindThreadItem(displayModel.strippedThreadDisplayModel, imageLoader, textFormatter as DateFormatter)
        val base = displayModel.baseDisplayModel
        viewHolder.imageView.bindImage(base, imageLoader, 8)
        viewHolder.titleView
            .bindNullableText(base.groupName, 4)
        (viewHolder.menu.button as ImageButton)
            .setImageButtonState(base.bookmarkButtonDisplayModel)
        // Runs at the end of every bind, so it fires again each time the row is rebound.
        onItemClick(displayModel.dataHolder)
    }
}
