package app.adapter.delegates

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.view.ContextThemeWrapper
import androidx.collection.arrayMapOf
import androidx.recyclerview.widget.RecyclerView
import app.comments.CommentRichContentSpans
import app.model.outcome.CommentStatus
import app.image.ImageLoader
import app.richcontent.RichContentSpans
import app.richcontent.SmileyManager
import app.home.DateFormatter
import app.common.navigation.ThemeColors
import colors.resolveColor
import app.richtext.RichContentLinkMovementMethod
import app.form2.TextBinder
import app.form2.bindText
import app.ui.viewholder.ItemDelegate
import com.pelnono.presentation.threaddetail.CommentDisplayModel.DataHolder.Regular
import com.pelnono.presentation.threaddetail.RegularCommentDisplayModel
import com.pelnono.presentation.threaddetail.ReplyDisplayModel
import com.tippingcanoe.hukd.R
import comments.BadgeAnimationState
import emptystate.FooterTimed
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

/**
 * Binds a comment row and, when present, one inline reply into the same row. Subclasses choose the
 * layout; holder creation, theming and binding are final here.
 */
open class CommentRowDelegate(
    context: Context,
    layoutId: Int,
    val spannableText: SpannableStringBuilder,
    spanFactory: CommentRichContentSpans,
    val imageLoader: ImageLoader,
    val dateFormatter: DateFormatter,
    val onCommentClick: (View, CommentViewHolder) -> Unit,
    val onLikersClick: (Regular) -> Unit,
    val onOverflowClick: (Regular) -> Unit,
    val onReplyClick: (Regular) -> Unit,
    val onUserClick: (Regular) -> Unit,
    val onShowRepliesClick: (Regular) -> Unit,
    val onRepliedToClick: (Regular) -> Unit,
    val impressionTracker: NewCommentBadgeAnimator?,
) : ItemDelegate(layoutId) {

    // Comment whose row flashes its highlight color on the next bind.
    var highlightedCommentId: Long? = null

    /**
     * Kept as the SmileyManager type so bindRichContent receives the generic smiley source.
     */
    val richContentSpans: SmileyManager = spanFactory

    // region Delegate constructor parameters
    val guidelineStart: Int =
        context.resources.getDimensionPixelSize(R.dimen.row_comment_guideline_start)
    /**
     * Width used for image spans is the parent width minus both guidelines.
     */
    val guidelineEnd: Int =
        context.resources.getDimensionPixelSize(R.dimen.row_comment_guideline_end)
    /**
     * Replies are inset by this extra start margin, so their image span width is reduced by it.
     */
    val marginStart: Int =
        context.resources.getDimensionPixelSize(R.dimen.row_comment_margin_start)
    // endregion

    // region Reaction number formatters
    // Number formatter with at most one fraction digit.
    private val kmNf = NumberFormat
        .getInstance(Locale.getDefault())
        .apply { maximumFractionDigits = 1 }
    // endregion

    // region Delegate overrides
    override fun getItemViewType(): Int = R.id.adapter_delegate_view_type_comment

    /**
     * Final so every comment row uses CommentViewHolder, which bindComment relies on.
     */
    final override fun createViewHolder(view: View): CommentViewHolder {
        return CommentViewHolder(view)
    }

    final override fun createContext(parent: ViewGroup): Context {
        // Inflate with a context that uses the Pepper theme.
        return ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
    }

    final override fun bind(rawHolder: RecyclerView.ViewHolder, rawItem: FooterTimed) {
        val holder = rawHolder as CommentViewHolder
        val item = rawItem as RegularCommentDisplayModel
        // Bind fields of the comment itself.
        holder.itemView.tag = item.dataHolder
        // A ReplyDisplayModel row is itself a reply, so it takes the narrower reply span width.
        val shouldBindReply = (item is ReplyDisplayModel)
        holder.bindComment(item, shouldBindReply)

        // Control the reply view. If the comment has a reply set it up, otherwise
        // hide the reply.
        val replyView = holder.reply
        // An ignored user's comment never shows its inline reply, even when one exists.
        if (replyView != null && item.highlightedReply != null && !item.isUserIgnored) {
            replyView.visibility = View.VISIBLE
            // A fresh holder wraps the reply view on every bind; it copies the reply span width
            // that only the outer holder received in onCreateViewHolder.
            holder.parentHolder = CommentViewHolder(replyView).also {
                it.contentText.setTag(
                        R.id.text_view_image_span_width_reply,
                        holder.contentText.getTag(R.id.text_view_image_span_width_reply) as Int
                )

                // Listeners go on the new reply holder too, since onViewHolderCreated only covered
                // the outer one.
                attachClickListeners(it)
                it.bindComment(item.highlightedReply!!, true)
            }
        } else {
            // Clearing replyHolder keeps a recycled row from keeping the previous item's reply.
            replyView?.visibility = View.GONE
            holder.parentHolder = null
        }

        holder.showRepliesButton?.bindText(item.showReplyText)
        holder.showReplyBadgeText?.visibility =
            if (!item.childrenIsNewVisible) View.GONE
            else View.VISIBLE

        impressionTracker?.apply {
            val badgeText = holder.showReplyBadgeText
            if (badgeText != null && badgeText.visibility == View.VISIBLE) {
                bindBadge(item, badgeText)
            }
            // Cancel the previous item's collector first so a recycled holder never reports
            // impressions for two items.
            holder.presenter?.cancel()
            // Observe the impression state only for items not yet marked as visible.
            if (alreadyStartedOnce[item.id] != true) {
                holder.presenter = coroutineScope.launch(coroutineDispatcherProvider.main) {
                    // Once the list is idle (RUNNING) the visible new badges animate, then this
                    // collector ends.
                    holder.state?.collect { value ->
                        if (value != BadgeAnimationState.RUNNING) return@collect
                        if (holder.newBadgeText.visibility == View.VISIBLE) {
                            NewCommentBadgeAnimator.animateBadgeColors(this@apply, item, holder.newBadgeContainer, holder.newBadgeText)
                        }
                        val showReplyView = holder.reply
                        val parentHolder = holder.parentHolder
                        if (showReplyView != null && showReplyView.visibility == View.VISIBLE &&
                            parentHolder != null && parentHolder.newBadgeText.visibility == View.VISIBLE) {
                            NewCommentBadgeAnimator.animateBadgeColors(this@apply, item, parentHolder.newBadgeContainer, parentHolder.newBadgeText)
                        }
                        val showReplyBadge = holder.showReplyBadgeText
                        val showReplyBadgeContainer = holder.showReplyBadgeContainer
                        if (showReplyBadge != null && showReplyBadge.visibility == View.VISIBLE && showReplyBadgeContainer != null) {
                            NewCommentBadgeAnimator.animateBadgeColors(this@apply, item, showReplyBadgeContainer, showReplyBadge)
                        }
                        cancel()
                    }
                }
            }

            // The inline reply is marked seen only when it is actually shown.
            if (replyView != null && replyView.visibility == View.VISIBLE && item.highlightedReply != null) {
                alreadyStartedOnce[item.highlightedReply!!.id] = true
            }
            // Set after the check above, so the collector is launched only on the first bind of
            // each id.
            alreadyStartedOnce[item.id] = true
            // Schedule the poll message once.
            if (!pendingUpdate) {
                pendingUpdate = true
                // pendingUpdate limits this to one attempt per tracker; the hasMessages check
                // also avoids queuing a second message 1, which RunningStateHandler handles.
                if (!handler.hasMessages(1)) {
                    handler.sendEmptyMessageDelayed(1, 2000L)
                }
            }
        }
    }
    // endregion

    // region Recycler view overrides
    final override fun onCreateViewHolder(parent: RecyclerView): CommentViewHolder {
        // When creating the holder set up the span width using the parent width.
        val viewHolder = inflateViewHolder(parent, false) as CommentViewHolder
        val parentWidth = parent.width
        // Example: a 1080 px parent with 48 px and 32 px guidelines gives 1000 px for comments and
        // 1000 minus marginStart for replies. A parent not yet laid out has width 0 and gives a
        // negative value.
        val contentSize = parentWidth - guidelineStart - guidelineEnd
        viewHolder.contentText.apply {
            setTag(R.id.text_view_image_span_width, contentSize)
            setTag(R.id.text_view_image_span_width_comment, contentSize)
            setTag(R.id.text_view_image_span_width_reply, contentSize - marginStart)
        }
        return viewHolder
    }

    final override fun onViewHolderCreated(holder: RecyclerView.ViewHolder) {
        attachClickListeners(holder as CommentViewHolder)
    }

    final override fun onViewDetached(holder: RecyclerView.ViewHolder) {
        // Drop the bound reply holder.
        (holder as CommentViewHolder).parentHolder = null
    }
    // endregion

    // region Initialization Helpers
    fun CommentViewHolder.bindComment(
        viewModel: RegularCommentDisplayModel,
        isReply: Boolean,
    ) {
        val context = itemView.context
        // Pick the span width matching a comment or a reply.
        val contentSize =
            if (isReply) R.id.text_view_image_span_width_reply
            else R.id.text_view_image_span_width_comment
        // The generic width tag is overwritten on each bind, because the same TextView may show a
        // comment or a reply.
        contentText.setTag(
            R.id.text_view_image_span_width,
            contentText.getTag(contentSize) as Int
        )
        itemView.tag = viewModel.dataHolder

        // Update the background scheme of the row.
        val commentId = viewModel.dataHolder.commentId
        val highlighted = highlightedCommentId
        with(containerView) {
            // Rows other than the highlighted comment get the plain surface color. This also
            // resets recycled rows that were flashing.
            if (highlighted == null || commentId != highlighted) {
                setBackgroundColor(ThemeColors.resolve(context, R.attr.colorSurface))
            } else {
                val text = context.resolveColor(viewModel.commentColor)
                // Cleared before animating so the flash plays only once and rebinding does not
                // repeat it.
                highlightedCommentId = null
                // Fades from the comment color to the same RGB at alpha 0 over one second.
                val colors = intArrayOf(
                    text,
                    Color.argb(0, Color.red(text), Color.green(text), Color.blue(text))
                )
                ObjectAnimator.ofInt(containerView, "backgroundColor", *colors).apply {
                    // ArgbEvaluator blends each channel; a plain int evaluator would interpolate
                    // the packed value and flicker.
                    setEvaluator(ArgbEvaluator())
                    duration = 1_000
                    interpolator = AccelerateInterpolator()
                    start()
                }
            }
        }

        // Update the image views.
        imageLoader.load(userImage, viewModel.userAvatar)
        imageLoader.load(bestBadge, viewModel.userBestBadge)

        // Update the text fields.
        userName.bindText(viewModel.username)
        newBadgeContainer.visibility =
            if (viewModel.isNewVisible) View.VISIBLE
            else View.GONE
        imageLoader.setTextIcons(userName, startIcon = viewModel.userTypeIcon)
        contentText.setTextAppearance(viewModel.contentAppearance)

        val hasRichContent =
            if (viewModel.isUserIgnored) {
                // If the user is ignored, replace the content accordingly.
                imageLoader.bindText(contentText, viewModel.userIgnoredText)
                // Ignored-user text never makes the row clickable through rich content, but the
                // row is still made clickable below.
                false
            } else {
                // Manually clear drawables
                imageLoader.setTextIcons(contentText)
                contentText.visibility = View.VISIBLE
                RichContentSpans.bindRichContent(
                    contentText,
                    spannableText,
                    viewModel.content,
                    richContentSpans,
                    RichContentLinkMovementMethod,
                )
            }

        userRow.visibility = if (!viewModel.isUserIgnored) View.VISIBLE else View.GONE
        actionButtons.visibility =
            if (!viewModel.isUserIgnored && viewModel.status != CommentStatus.HIDDEN && !viewModel.shouldHideReactionAndButton) View.VISIBLE
            else View.GONE
        // The row is clickable only when it has rich content, such as links, or shows the
        // ignored-user text.
        itemView.isClickable = hasRichContent || viewModel.isUserIgnored

        // Set the post timestamp and status fields.
        val timestamp = viewModel.postedDate
        postedText.text = dateFormatter.format(timestamp)
        val isActive = viewModel.status == CommentStatus.ACTIVE
        imageLoader.bindText(statusText, viewModel.statusText)
        overflowButton.isEnabled = isActive

        // Update the reactions fields.
        val reactionMap = arrayMapOf(
            reactionCount1 to viewModel.reactions[0],
            reactionCount2 to viewModel.reactions[1],
            reactionCount3 to viewModel.reactions[2],
        )

        // Assumes reactions has at least three entries; fewer throws IndexOutOfBoundsException.
        for ((v, r) in reactionMap) {
            // Each count view shows its reaction's count, icon and colour.
            v.bindText(r.countText)
            imageLoader.setTextIcons(v, startIcon = r.reactionIcon)
            TextBinder.bindStyle(v, r.reactionColor)
        }

        // region Reply Field Listeners
        reactionsView.visibility =
            if (viewModel.reactions.any { it.countText != null } && !viewModel.shouldHideReactionAndButton)
                View.VISIBLE
            else
                View.GONE
        // endregion

        // region Action Listeners
        // The like button shows the user's selected reaction (its text, icon and colour).
        likeButton.isEnabled = !viewModel.shouldHideReactionAndButton && viewModel.canLike
        likeButton.bindText(viewModel.selectedReaction.reactionText)
        imageLoader.setTextIcons(likeButton, startIcon = viewModel.selectedReaction.reactionIcon)
        TextBinder.bindStyle(likeButton, viewModel.selectedReaction.reactionColor)

        replyButton.visibility =
            if (!viewModel.shouldHideReactionAndButton && viewModel.canReply) View.VISIBLE else View.GONE
        // The reply button shows the reply model's word and icon, beside the like button.
        imageLoader.bindText(replyButton, viewModel.replyModel)

        // Set the image for the overflow.
        imageLoader.load(overflowButton, viewModel.overflowIcon)

        threadPosterText.visibility = if (viewModel.isThreadPosterVisible) View.VISIBLE else View.GONE
        // The replied-to label stays hidden: the view model holds no text for it (the reply model is the reply button's).
        replyToText.visibility = View.GONE
        // endregion

        newBadgeText.visibility = if (viewModel.isNewVisible) View.VISIBLE else View.GONE
        val tracker = impressionTracker
        if (tracker != null && newBadgeText.visibility == View.VISIBLE) {
            tracker.bindBadge(viewModel, newBadgeText)
        }
    }
    // endregion

    // region Click Handlers
    fun attachClickListeners(
        viewHolder: CommentViewHolder,
    ) {
        with(viewHolder) {
            // The last argument selects which callback CommentClickListener runs for each view.
            overflowButton.setOnClickListener(CommentClickListener(this@CommentRowDelegate, viewHolder, 0))
            userImage.setOnClickListener(CommentClickListener(this@CommentRowDelegate, viewHolder, 1))
            reactionsView.setOnClickListener(CommentClickListener(this@CommentRowDelegate, viewHolder, 2))
            replyButton.setOnClickListener(CommentClickListener(this@CommentRowDelegate, viewHolder, 3))
            showRepliesButton?.setOnClickListener(CommentClickListener(this@CommentRowDelegate, viewHolder, 4))

            // The like listener reads the holder from the button's tag.
            likeButton.tag = viewHolder
            // Attached once per holder; the tag set above lets the listener find the holder that
            // is currently bound.
            likeButton.setOnClickListener { view -> onCommentClick(view, view.tag as CommentViewHolder) }

            val tracker = impressionTracker
            if (tracker != null) {
                // Shares the tracker's state flow so the collector launched in bind can observe
                // it.
                state = tracker.animationState
            }
        }
    }
    // endregion
}
