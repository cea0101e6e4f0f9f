/*
 * Binds RecyclerView rows that show a thread update, with an optional counter of further updates.
 * onCreateViewHolder inflates the row and records the width available for images in the content
 * text. onViewHolderCreated attaches two click listeners. bind fills the row and stores the data
 * holders that those listeners read back from view tags. Every bind reuses one
 * SpannableStringBuilder, so binds must not run concurrently.
 */
package app.adapter.delegates

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.fragment.ThreadDetailActionReference
import app.form2.TextBinder
import app.functions.OnItemClicked
import app.home.DateFormatter
import app.image.ImageLoader
import androidx.recyclerview.widget.RecyclerView.ViewHolder as CommentViewHolder
import app.richcontent.RichContentSpans
import app.richcontent.SmileyManager
import app.richtext.RichContentLinkMovementMethod
import app.smileys.DefaultSmileyManager
import app.text.bindIcon
import app.threaddetail.ThreadUpdateSummaryDisplayModel
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

class ThreadUpdateAdapter constructor(
    context: Context,
    val linkHandler: ImageLoader,
    val userLabelFormatter: DateFormatter,
    contentFormatter: DefaultSmileyManager,
    onUpdateClick: ThreadDetailActionReference,
    onSummaryClick: ThreadDetailActionReference
) : ItemDelegate(R.layout.row_thread_update_with_counter) {

    /**
     * Constructor arguments are exposed through their interface types. ThreadUpdateClickListener
     * invokes the two click callbacks through these fields.
     */
    val contentFormatter: SmileyManager = contentFormatter
    val onUpdateClick: OnItemClicked = onUpdateClick
    val onSummaryClick: OnItemClicked = onSummaryClick

    /**
     * Passed to bindRichContent on every bind instead of allocating a builder per row.
     */
    val textBuilder = SpannableStringBuilder()

    /**
     * Horizontal margins in pixels, subtracted from the parent width when image spans are sized in
     * onCreateViewHolder.
     */
    val marginLeft = context.resources.getDimensionPixelSize(R.dimen.thread_detail_update_margin_left)
    val marginRight = context.resources.getDimensionPixelSize(R.dimen.thread_detail_update_margin_right)

    override fun getItemViewType() = R.id.view_type_update

    override fun createViewHolder(itemView: View) = ThreadUpdateViewHolder(itemView)

    override fun bind(
        viewHolder: CommentViewHolder,
        displayModel: FooterTimed
    ) {
        val holder = viewHolder as ThreadUpdateViewHolder
        // These casts throw ClassCastException if this delegate receives another holder or model
        // type.
        val updateWithCounter = displayModel as ThreadUpdateSummaryDisplayModel
        val threadUpdate = updateWithCounter.threadUpdate

        val itemView = holder.itemView
        // Read by the click listener with clickType 0.
        itemView.tag = threadUpdate.dataHolder

        val clickTarget = holder.updateCountContainer
        // Read by the click listener with clickType 1. The tag is set even when the container ends
        // up hidden.
        clickTarget.tag = updateWithCounter.dataHolder

        linkHandler.bindIcon(holder.header, updateWithCounter.headerIcon)

        TextBinder.bindDate(
            holder.createdText,
            userLabelFormatter,
            threadUpdate.created
        )

        // The returned flag decides, at the end of bind, whether the whole row is clickable.
        val contentIsClickable = RichContentSpans.bindRichContent(
            holder.contentText,
            textBuilder,
            threadUpdate.content,
            contentFormatter,
            RichContentLinkMovementMethod,
        )

        val divider = holder.divider
        val counter = updateWithCounter.counter
        // For example, a counter of 3 shows the divider and the count container with the text "3".
        // A counter of 1 or less hides both.
        if (counter > 1) {
            divider.visibility = View.VISIBLE
            clickTarget.visibility = View.VISIBLE

            val counterText = counter.toString()
            holder.updateCountText.text = counterText
            TextBinder.bindText(holder.otherUpdatesText, updateWithCounter.threadTypeText, 0, null, 6)

        } else {
            divider.visibility = View.GONE
            clickTarget.visibility = View.GONE
        }

        TextBinder.bindText(holder.header, updateWithCounter.headerText, 0, null, 6)

        // When the content reports that it is not clickable, the row does not respond to taps,
        // even though its listener stays set.
        itemView.isClickable = contentIsClickable
    }

    override fun onCreateViewHolder(parent: RecyclerView): CommentViewHolder {
        val holder = (inflateViewHolder(parent, false) as ThreadUpdateViewHolder)

        // Store the width available to the content text for sizing its image spans
        val lp = holder.contentText.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a 1080 px parent with 16 px content margins on each side and 24 px delegate
        // margins leaves 1080 - 16 - 16 - 24 - 24 = 1000 px.
        holder.contentText.setTag(
            R.id.text_view_image_span_width,
            parent.width - lp.leftMargin - lp.rightMargin - marginLeft - marginRight
        )

        return holder
    }

    override fun onViewHolderCreated(viewHolder: CommentViewHolder) {
        val holder = viewHolder as ThreadUpdateViewHolder

        // Type 0 reports the update's data holder taken from the row tag. Type 1 reports the
        // summary's holder taken from the container tag.
        holder.itemView.setOnClickListener(ThreadUpdateClickListener(this, holder, 0))
        holder.updateCountContainer.setOnClickListener(ThreadUpdateClickListener(this, holder, 1))
    }

}
