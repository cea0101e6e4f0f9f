/*
 * Binds a thread's description as rich text with spans and tappable content. descriptionType picks
 * the holder class and view type: 0 gives ProfileViewHolder with the deal-or-voucher type, and any
 * other value gives ThreadDescriptionViewHolder with the discussion-or-feedback type.
 * onCreateViewHolder sets the width image spans may use. bind builds the spanned text, stores a
 * DescriptionContentObjectHolder on the text view and sets DescriptionLinkMovementMethod, so
 * content taps reach clickHandler.
 */
package app.adapter.delegates

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.richcontent.RichContentSpans
import app.richcontent.SmileyManager
import app.richtext.DescriptionContentObjectHolder
import app.richtext.DescriptionLinkMovementMethod
import app.home.DateFormatter
import app.threaddetail.ThreadHeaderModel
import app.ui.viewholder.ItemDelegate
import emptystate.FooterTimed
import com.tippingcanoe.hukd.R

class DescriptionDelegate constructor(context: Context, imageLoader: ImageLoader,
    val spanHandler: SmileyManager,
    textHandler: DateFormatter,
    val clickHandler: ((Any?) -> Unit)?, layoutRes: Int, val descriptionType: Int
) : ItemDelegate(layoutRes) {
    val guidelineStartPx: Int
    val guidelineEndPx: Int

    init {
        val res = context.getResources()
        guidelineStartPx = res.getDimensionPixelSize(R.dimen.thread_detail_description_guideline_start_begin)
        guidelineEndPx = res.getDimensionPixelSize(R.dimen.thread_detail_description_guideline_end_end)
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val holder = inflateViewHolder(parent, false) as ThreadDescriptionViewHolder
        // Gives the width left for image spans, for example a 1080px list with 32px insets on both
        // sides gives 1016px.
        val maxTextWidth = parent.width - guidelineStartPx - guidelineEndPx
        holder.description.setTag(R.id.text_view_image_span_width, maxTextWidth)
        return holder
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return when (descriptionType) {
            0 -> ProfileViewHolder(view)
            else -> ThreadDescriptionViewHolder(view)
        }
    }

    override fun getItemViewType(): Int {
        return when (descriptionType) {
            0 -> R.id.view_type_description_deal_or_voucher
            else -> R.id.view_type_description_discussion_or_feedback
        }
    }

    override fun createContext(parent: ViewGroup): Context {
        val context = parent.context
        return ContextThemeWrapper(context, R.style.Theme_Pepper)
    }

    override fun bind(rawHolder: RecyclerView.ViewHolder, rawModel: FooterTimed) {
        val holder = rawHolder as ThreadDescriptionViewHolder?
        val model = rawModel as ThreadHeaderModel?
        val maxLines = model!!.getContentMaxLines()
        val contentView = holder!!.description
        contentView.setMaxLines(maxLines)
        val itemView = holder!!.itemView
        val dataHolder = model!!.getDataHolder()
        itemView.setTag(dataHolder)
        val content = model.getContent()
        val method = DescriptionLinkMovementMethod
        // Tapped content objects are passed to clickHandler, and a null handler ignores them.
        val contentObject = DescriptionContentObjectHolder(holder) { clickHandler?.invoke(it) }
        val tags = spanHandler
        val markup = content.tagsInfo
        // A new builder is made on each bind. The raw content is appended first, and applySpans
        // then adds spans from tagsInfo using spanHandler.
        val spannable = SpannableStringBuilder()
        spannable.append(content.content)
        RichContentSpans.applySpans(contentView, spannable, markup, tags)
        // The object holder is stored on the text view under this tag before the movement method
        // is set.
        contentView.setTag(R.id.rich_content_object_holder, contentObject)
        contentView.setMovementMethod(method)
    }
}
