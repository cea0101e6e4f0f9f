/*
 * Binds one additional-info row in a thread's detail list: the poster's image, badge and name,
 * rich content or an ignored-user notice, the like count and like action, the creation date and
 * the overflow icon. onCreateViewHolder records how wide image spans in the content may be,
 * onViewHolderCreated attaches an AdditionalInfoClickListener with a type number to five views,
 * and bind fills the views from a ThreadAdditionalInfoDisplayModel. The four on* methods pass the
 * row's DataHolder to the optional handlers given to the constructor, and a null handler makes
 * that tap do nothing. One SpannableStringBuilder is shared by every bind.
 */
package app.adapter.delegates

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.richcontent.RichContentSpans
import app.richcontent.SmileyManager
import app.richtext.RichContentLinkMovementMethod
import app.image.ImageLoader
import app.home.DateFormatter
import app.ui.viewholder.ItemDelegate
import app.threaddetail.ThreadAdditionalInfoDisplayModel
import app.form2.TextBinder
import app.content.ToStringHelper
import app.textview.bindIconToViewWithDefaults
import app.threaddetail.bindDate
import coil.dispose
import emptystate.FooterTimed
import com.tippingcanoe.hukd.R

class AdditionalInfoCallbacks(context: Context, val imageLoader: ImageLoader,
    val textHandler: DateFormatter, val spanHandler: SmileyManager,
    val imageClickHandler: ((Any?) -> Unit)?,
    val authorClickHandler: ((Any?) -> Unit)?,
    val linkClickHandler: ((Any?) -> Unit)?,
    val replyClickHandler: ((Any?) -> Unit)?
) : ItemDelegate(R.layout.row_additional_info) {
    /**
     * This one builder is passed to RichContentSpans.bindRichContent on every bind, so all rows of
     * this delegate reuse it rather than getting their own.
     */
    val spannableBuilder = SpannableStringBuilder()
    val guidelineStartPx: Int
    val guidelineEndPx: Int

    /**
     * Both guideline insets are read once, in pixels, and are later subtracted from the list's
     * width in onCreateViewHolder.
     */
    init {
        val res = context.resources
        guidelineStartPx = res.getDimensionPixelSize(R.dimen.row_additional_info_guideline_start)
        guidelineEndPx = res.getDimensionPixelSize(R.dimen.row_additional_info_guideline_end)
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val holder = inflateViewHolder(parent, false) as AdditionalInfoViewHolder
        // Gives the width left for image spans in the content, for example a 1080px list with a
        // 48px start and a 16px end guideline gives 1016px. In this code the tag is set only when
        // the holder is created.
        val width = parent.width - guidelineStartPx - guidelineEndPx
        holder.contentText.setTag(R.id.text_view_image_span_width, width)
        return holder
    }

    override fun onViewHolderCreated(rawHolder: RecyclerView.ViewHolder) {
        val holder = rawHolder as AdditionalInfoViewHolder
        // The third argument is the tap type that AdditionalInfoClickListener receives: types 0 to
        // 3 follow the order given in the comment above onInfoLiked, and the user name gets type
        // 4.
        holder.userImage.setOnClickListener(AdditionalInfoClickListener(this, holder, 0))
        holder.likeCountButton.setOnClickListener(AdditionalInfoClickListener(this, holder, 1))
        holder.overflowAction.setOnClickListener(AdditionalInfoClickListener(this, holder, 2))
        holder.likeAction.setOnClickListener(AdditionalInfoClickListener(this, holder, 3))
        holder.userName.setOnClickListener(AdditionalInfoClickListener(this, holder, 4))
    }

    /**
     * Rows are inflated with Theme_Pepper laid over the list's context, so the theme attributes in
     * row_additional_info resolve against that theme.
     */
    override fun createContext(parent: ViewGroup): Context {
        val context = parent.context
        return ContextThemeWrapper(context, R.style.Theme_Pepper)
    }

    /**
     * Both casts are unchecked, and a null holder or model throws at the first !!.
     */
    override fun bind(rawHolder: RecyclerView.ViewHolder, rawModel: FooterTimed) {
        val holder = rawHolder as AdditionalInfoViewHolder?
        val model = rawModel as ThreadAdditionalInfoDisplayModel?
        holder!!.itemView.setTag(model!!.dataHolder)
        imageLoader.load(holder.userImage, model!!.iconListUrl)
        // Cancel any pending request for the badge before loading the new one
        holder.userBadge.dispose()
        imageLoader.load(holder.userBadge, model.userBestBadge)
        val name = model.userName
        TextBinder.bindText(holder.userName, name)
        imageLoader.setTextIcons(holder.userName, endIcon = model.userTypeIconUrl)
        // When isUserIgnored is set, the user and like groups are GONE and the content shows
        // userIgnoredText in the Ignored appearance instead of the post.
        var isIgnored = false
        if (model!!.dataHolder.isUserIgnored) {
            isIgnored = true
        }
        holder.userGroup.setVisibility(if (isIgnored) View.GONE else View.VISIBLE)
        val likeVisibility = if (isIgnored) View.GONE else View.VISIBLE
        holder.likeGroup.setVisibility(likeVisibility)
        val contentView = holder.contentText
        val hasContent: Boolean
        if (model!!.dataHolder.isUserIgnored) {
            bindIconToViewWithDefaults(
                imageLoader,
                contentView!!,
                model.userIgnoredText
            )
            contentView.setTextAppearance(R.style.Widget_Ignored_TextAppearance)
            hasContent = true
        } else {
            imageLoader.setTextIcons(contentView!!)
            contentView.setTextAppearance(R.style.TextAppearance_AppCompat_Body1)
            // hasContent is whatever bindRichContent returns; the ignored branch always counts as
            // having content.
            hasContent = RichContentSpans.bindRichContent(
                contentView,
                spannableBuilder,
                model.content,
                spanHandler,
                RichContentLinkMovementMethod
            )
        }

        // Tapping the like count calls onInfoUnliked, so the tap reaches authorClickHandler with
        // this row's DataHolder.
        val clickListener = View.OnClickListener { onInfoUnliked(model.dataHolder) }
        val likeCount = model.likeCount
        TextBinder.bindText(holder.likeCountButton, likeCount, onClick = clickListener)
        val likeActionIcon = model.likeActionIcon
        val likeAction = holder.likeAction
        imageLoader.setTextIcons(likeAction, likeActionIcon)
        val likeActionText = model.likeActionButtonText
        TextBinder.bindText(likeAction, likeActionText)
        TextBinder.bindStyle(likeAction, model.iconColor)
        val liked = model!!.dataHolder.liked
        val canLike = model!!.dataHolder.canLike
        // The row is clickable only when it has content and one of canEdit, canLike, liked or
        // likes > 0 holds. For example, likes = 0 with all three flags false leaves it
        // unclickable.
        if (hasContent) {
            val isClickable =
                model!!.dataHolder.canEdit || canLike || liked || model.likes > 0
            holder.itemView.setClickable(isClickable)
        } else {
            holder.itemView.setClickable(false)
        }
        val createdText = holder.createdText
        createdText.bindDate(textHandler, model.created)
        // The like action stays enabled after liking, because liked alone is enough to enable it.
        val isLikeActionEnabled = canLike || liked
        likeAction.setEnabled(isLikeActionEnabled)
        imageLoader.load(holder.overflowAction, model.overflowIcon)
    }

    // The row's taps (AdditionalInfoClickListener's types, in order), each handing on the row's DataHolder: the
    // poster's picture, the like count (who liked it), the overflow (the info's menu), the like action.
    fun onInfoLiked(holder: com.pelnono.presentation.threaddetail.ThreadAdditionalInfoDisplayModel.DataHolder) { imageClickHandler?.invoke(holder) }
    fun onInfoUnliked(holder: com.pelnono.presentation.threaddetail.ThreadAdditionalInfoDisplayModel.DataHolder) { authorClickHandler?.invoke(holder) }
    fun onCreatorClicked(holder: com.pelnono.presentation.threaddetail.ThreadAdditionalInfoDisplayModel.DataHolder) { linkClickHandler?.invoke(holder) }
    fun onInfoClicked(holder: com.pelnono.presentation.threaddetail.ThreadAdditionalInfoDisplayModel.DataHolder) { replyClickHandler?.invoke(holder) }

    override fun getItemViewType(): Int {
        return R.id.adapter_delegate_view_type_additional_info
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return AdditionalInfoViewHolder(view)
    }
}
