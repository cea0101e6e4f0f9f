/*
 * Adapts discussion feedback suggestions to a list, using a thick or thin bordered layout and a
 * DiscussionFeedbackPreviewViewHolder for each card. Both bind entry points cast their arguments
 * and end in bindFeedback. bindFeedback fills the image, title, tag, poster and comment count
 * itself rather than calling the base's bindDisplayModel. variant decides the view type and the
 * theme, as expiredMode does for deals.
 */
package app.adapter.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.form2.bindText
import app.form2.TextBinder
import app.threaddetail.ThreadHeaderDataHolder
import colors.resolveColor
import app.sponsored.ItemPresentation
import app.threaddetail.DiscussionFeedbackPreviewModel
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

class DiscussionFeedbackSuggestionDelegate(
    imageLoader: ImageLoader,
    navigator: (ThreadHeaderDataHolder) -> Unit,
    onItemClick: ((ThreadHeaderDataHolder) -> Unit)?,
    thickBorder: Boolean,
    val variant: Int,
) : BaseDisplayAdapter(
    if (thickBorder) R.layout.col_suggestion_discussion_feedback_thread_with_thick_border else R.layout.col_suggestion_discussion_feedback_thread,
    navigator,
    onItemClick,
    imageLoader
) {
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return DiscussionFeedbackPreviewViewHolder(view)
    }

    /**
     * Every variant other than 0, for example 2, maps to the expired view type, though only
     * variant 1 gets the expired theme overlay in createContext.
     */
    override fun getItemViewType(): Int {
        return when (variant) {
            0 -> R.id.adapter_delegate_view_type_thread_discussion_feedback_suggestion
            else -> R.id.adapter_delegate_view_type_thread_discussion_feedback_suggestion_expired
        }
    }

    override fun createContext(parent: ViewGroup): Context {
        return when (variant) {
            1 -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
            else -> super.createContext(parent)
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder, model: FooterTimed) {
        bindFeedback(holder as DiscussionFeedbackPreviewViewHolder, model as DiscussionFeedbackPreviewModel)
    }

    /**
     * Takes any ItemPresentation but casts it to DiscussionFeedbackPreviewModel, so another
     * presentation type throws ClassCastException.
     */
    fun bindDisplayModel(holder: ThreadPreviewViewHolder, model: ItemPresentation) {
        bindFeedback(holder as DiscussionFeedbackPreviewViewHolder, model as DiscussionFeedbackPreviewModel)
    }

    fun bindFeedback(holder: DiscussionFeedbackPreviewViewHolder, model: DiscussionFeedbackPreviewModel) {
        // Shared image and title binding runs first (the base's, for a discussion preview).
        holder.itemView.tag = model.dataHolder
        TextBinder.bindText(holder.titleView, model.title)
        imageLoader.load(holder.imageView, model.image)

        // The poster's name in the poster's colour, the comment count after its icon.
        holder.posterNameView.bindText(model.posterName)
        holder.posterNameView.setTextColor(holder.itemView.context.resolveColor(model.posterColor))
        holder.commentCountView.bindText(model.commentCount)
        // The comment icon is placed at the start of the comment count text, after the count
        // itself has been set.
        imageLoader.setTextIcons(holder.commentCountView, startIcon = model.commentIcon)
    }

}
