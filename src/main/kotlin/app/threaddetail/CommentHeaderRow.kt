package app.threaddetail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegates.CommentHeaderViewHolder
import app.common.user.ThreadFullData
import app.display.ColorAttribute
import app.display.ImageResource
import app.display.ListItemModel
import app.display.QuantityString
import app.display.ResourceId
import app.form2.bindText
import app.gallery.setImageButtonState
import app.image.ImageLoader
import app.ui.viewholder.ItemDelegate
import colors.resolveColor
import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.threaddetail.MainComment
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import kotlinx.collections.immutable.persistentListOf
import mapping.ThreadTypeMappings

/**
 * A thread's comment header row, between the thread's own rows and its comments (as the first commit's
 * DestinationTypeParser.buildCommentItems builds it): "N comments" (the thread's comment count; with none counted but
 * comments shown, the shown ones), the new-comments label when the viewer has new comments, the current sort [sortBy]
 * (disabled without comments) and the follow bell (on when the thread is followed). [comments] are the rows shown.
 */
fun ThreadFullData.toCommentHeaderRow(id: Long, sortBy: CommentSortBy, comments: List<Any?>): CommentHeaderSectionDisplayModel {
    val shown = comments.count { it is MainComment }
    val commentsTotal = if (replyCount == 0 && shown > 0) shown else replyCount
    val sortEnabled = replyCount > 0 || shown > 0
    val sortColor = ColorAttribute(if (sortEnabled) R.attr.colorSecondary else R.attr.colorDisabled)
    val sortText = ResourceId(when (sortBy) {
        CommentSortBy.NEWEST_FIRST -> R.string.comment_sort_by_newest_first
        CommentSortBy.OLDEST_FIRST -> R.string.comment_sort_by_oldest_first
        CommentSortBy.MOST_HELPFUL -> R.string.comment_sort_by_most_helpful_first
        CommentSortBy.TOP_FIRST -> R.string.comment_sort_by_top_first
    })
    val sortSelector = CommentSortBySelectorModel(sortText, sortEnabled, sortColor,
        ImageResource(R.drawable.ic_arrow_drop_down_24dp, tint = sortColor))
    val bell = ListItemModel(R.drawable.ic_deal_subscribe,
        ColorAttribute(if (isSubscribed) R.attr.colorInfo else R.attr.colorMediumEmphasis), isSubscribed)
    // The plurals' %d is the count.
    return CommentHeaderSectionDisplayModel(id, CommentHeaderSectionDataHolder(this.id, ThreadTypeMappings.toThreadType(type), isSubscribable, isSubscribed),
        QuantityString(R.plurals.header_comment, commentsTotal, persistentListOf(commentsTotal)), bell, sortSelector,
        if (newCommentsCount > 0) QuantityString(R.plurals.new_comment_count, newCommentsCount, persistentListOf(newCommentsCount)) else null)
}

/**
 * The comment header row's delegate (the first commit's FeedAdapterDelegate kind 2, in CommentHeaderViewHolder under
 * Theme_Pepper): a tap on the sort selector hands the row's CommentHeaderSectionDataHolder (its tag) to [onSortClick], on the bell
 * to [onSubscribeClick].
 */
class CommentHeaderDelegate(
    private val imageLoader: ImageLoader,
    private val onSortClick: (CommentHeaderSectionDataHolder) -> Unit,
    private val onSubscribeClick: (CommentHeaderSectionDataHolder) -> Unit,
) : ItemDelegate(R.layout.row_thread_detail_comment_header_section) {

    override fun getItemViewType(): Int = R.id.adapter_delegate_view_type_thread_detail_comment_header_section

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = CommentHeaderViewHolder(view)

    override fun createContext(parent: ViewGroup): Context = ContextThemeWrapper(parent.context, R.style.Theme_Pepper)

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        viewHolder as CommentHeaderViewHolder
        viewHolder.sortByText.setOnClickListener { onSortClick(viewHolder.itemView.tag as CommentHeaderSectionDataHolder) }
        viewHolder.subscribeButton.setOnClickListener { onSubscribeClick(viewHolder.itemView.tag as CommentHeaderSectionDataHolder) }
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        viewHolder as CommentHeaderViewHolder
        displayModel as CommentHeaderSectionDisplayModel
        viewHolder.itemView.tag = displayModel.dataHolder
        viewHolder.headerTitle.bindText(displayModel.title)
        val sort = displayModel.sortBySelectorDisplayModel
        viewHolder.sortByText.bindText(sort.sortedText)
        viewHolder.sortByText.isEnabled = sort.isEnabled
        viewHolder.sortByText.setTextColor(viewHolder.sortByText.context.resolveColor(sort.textColor))
        imageLoader.setTextIcons(viewHolder.sortByText, endIcon = sort.textIcon)
        viewHolder.subscribeButton.setImageButtonState(displayModel.subscribeIcon)
        viewHolder.commentBadgeText.bindText(displayModel.numberOfNewComments)
    }
}
