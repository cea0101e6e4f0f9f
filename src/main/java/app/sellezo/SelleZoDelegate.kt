/*
 * Serves six kinds of list rows from one ItemDelegate class, chosen by the viewType index that the
 * constructor in use sets. Each public constructor pairs an index with a layout and with one
 * callbacks type, and that pairing drives every later step. getViewType and createContext pick the
 * row's id and context, createViewHolder builds the matching holder, and bind fills it from the
 * matching model. onViewHolderCreated attaches click listeners that cast callbacks back to the
 * type the constructor took, and because bind stores each model's dataHolder in itemView.tag and
 * the listeners read that tag on click, a click reports the item currently bound.
 */
package app.sellezo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionHandler
import app.adapter.delegates.KeywordTagViewHolder
import app.adapter.delegates.SubscribedKeywordViewHolder
import app.adapter.delegates.ThreadDescriptionPlaceholderViewHolder
import app.adapter.delegates.UserTypeBannerViewHolder
import app.feed2.HeaderBannerTagDisplayModel
import app.feed2.TagViewHolder
import app.fragment.ThreadDetailActionReference
import app.fragment.ThreadPermissionClickRef
import app.icons.renderIconWithClick
import app.image.ImageLoader
import app.network.api.ApiCallAdapter
import app.textview.bindText
import app.textview.bindTextColor
import app.threaddetail.KeywordSuggestion
import app.threaddetail.SubscribedKeyword
import app.threaddetail.ThreadDescriptionPlaceholderDisplayModel
import app.threaddetail.UserTypeBannerDisplayModel
import app.ui.viewholder.ItemDelegate
import app.userprofile.ThreadCommandDispatch
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

class SelleZoDelegate : ItemDelegate {

    // viewType is the index of the row kind (0..5) that picks the view holder, binding and click handling.
    private constructor(
        viewType: Int,
        context: ImageLoader,
        callbacks: ActionHandler,
        @LayoutRes layoutResId: Int
    ) : super(layoutResId) {
        this.viewType = viewType
        this.context = context
        this.callbacks = callbacks
    }

    constructor(context: ImageLoader, callbacks: ThreadCommandDispatch) : this(
        0,
        context,
        callbacks,
        R.layout.item_selectable_group
    )

    constructor(context: ImageLoader, callbacks: ApiCallAdapter) : this(
        1,
        context,
        callbacks,
        R.layout.item_header_banner_tag
    )

    constructor(context: ImageLoader, callbacks: ThreadDetailActionReference) : this(
        2,
        context,
        callbacks,
        R.layout.row_thread_description_placeholder
    )

    private val viewType: Int
    private val context: ImageLoader
    /**
     * Kept as the common ActionHandler type, and onViewHolderCreated casts it back per viewType.
     * Because each constructor fixes both the index and the callbacks type, those casts line up:
     * indices 2, 4 and 5 all take ThreadDetailActionReference.
     */
    private val callbacks: ActionHandler

    constructor(context: ImageLoader, callbacks: ThreadPermissionClickRef) : this(
        3,
        context,
        callbacks,
        R.layout.item_keyword_tag
    )

    // The extra parameter only tells this constructor apart from the other ones taking the same callbacks type.
    constructor(context: ImageLoader, callbacks: ThreadDetailActionReference, @Suppress("UNUSED_PARAMETER") unused: Byte /* marker */) : this(
        4,
        context,
        callbacks,
        R.layout.item_keyword_tag_subscribed
    )

    constructor(context: ImageLoader, callbacks: ThreadDetailActionReference, @Suppress("UNUSED_PARAMETER") unused: Char /* marker */) : this(
        5,
        context,
        callbacks,
        R.layout.row_thread_user_type_banner
    )

    /**
     * Any index other than 0 to 4 maps to the user-type banner id; the constructors only produce 0
     * to 5.
     */
    override fun getViewType(): Int =
        when (viewType) {
            0 -> R.id.adapter_delegate_view_type_selectable_group
            1 -> R.id.adapter_delegate_view_type_header_banner_tag
            2 -> R.id.view_type_description_placeholder
            3 -> R.id.view_type_thread_keyword_suggestions
            4 -> R.id.view_type_subscribed_keyword
            else -> R.id.view_type_user_type_banner
        }

    /**
     * Kinds 2, 3 and 4 get a ContextThemeWrapper that layers Theme_Pepper over the parent's
     * context; the other kinds take whatever the base ItemDelegate returns.
     */
    override fun createContext(parent: ViewGroup): Context = when (viewType) {
        2 -> ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
        3 -> ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
        4 -> ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
        else -> super.createContext(parent)
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = when (viewType) {
        0 -> GroupPickedViewHolder(view)
        1 -> TagViewHolder(view)
        2 -> ThreadDescriptionPlaceholderViewHolder(view)
        // The tag layout's params must be MarginLayoutParams or the cast throws; the left and
        // right margins are zeroed and the params are set back so the view picks up the change.
        3 -> KeywordTagViewHolder(view).also { holder ->
            (holder.tagLayout.layoutParams as MarginLayoutParams).apply {
                leftMargin = 0
                rightMargin = 0
            }.let(holder.tagLayout::setLayoutParams)
        }

        // Same margin reset as kind 3, applied to tagContainer.
        4 -> SubscribedKeywordViewHolder(view).also { holder ->
            (holder.tagContainer.layoutParams as MarginLayoutParams).apply {
                leftMargin = 0
                rightMargin = 0
            }.let(holder.tagContainer::setLayoutParams)
        }

        else -> UserTypeBannerViewHolder(
            view
        )
    }

    /**
     * The item must be the model type that matches viewType, otherwise the cast throws
     * ClassCastException. Each branch first stores the model's dataHolder in itemView.tag for the
     * click listeners to read.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder, item: FooterTimed) {
        when (viewType) {
            0 -> {
                val holder = viewHolder as GroupPickedViewHolder
                val model = item as SelectableGroupModel
                holder.itemView.tag = model.dataHolder
                context.setElevationOnBackground(holder.image, model.image)
                holder.name.bindText(model.name)
                holder.threadCount.bindText(model.threadCount)
                // GONE rather than INVISIBLE, so the picked marker takes no space on unselected
                // rows.
                holder.picked.visibility = if (model.selected) View.VISIBLE else View.GONE
            }

            1 -> {
                val holder = viewHolder as TagViewHolder
                val model = item as HeaderBannerTagDisplayModel
                holder.itemView.tag = model.dataHolder
                // Copied to a local so the null check smart-casts it. With no icon the view is
                // hidden and setElevationOnBackground is skipped; with one it is shown and passed
                // the icon.
                val tagIcon = model.tagIcon
                val hasIcon = tagIcon != null
                holder.icon.visibility = if (hasIcon) View.VISIBLE else View.GONE
                if (tagIcon != null) {
                    context.setElevationOnBackground(holder.icon, tagIcon)
                }
                holder.tagText.bindText(model.text)
            }

            2 -> {
                val holder = viewHolder as ThreadDescriptionPlaceholderViewHolder
                val model = item as ThreadDescriptionPlaceholderDisplayModel
                holder.itemView.tag = model.dataHolder
                context.setElevationOnBackground(holder.image, model.placeholderIcon)
                holder.text.bindText(model.placeholderText)
                holder.text.bindTextColor(model.placeholderTextColor)
                // The error button is the only tappable part of this row, and onViewHolderCreated
                // wires it to onClickDescriptionErrorButton.
                holder.button.visibility = if (model.shouldErrorBeVisible) View.VISIBLE else View.GONE
            }

            3 -> {
                val holder = viewHolder as KeywordTagViewHolder
                val model = item as KeywordSuggestion
                holder.itemView.tag = model.dataHolder
                holder.tagText.bindText(model.keyword)
                context.renderIconWithClick(holder.tagText, icon = model.addKeywordIcon)
                holder.progressBar.visibility = if (model.uploading) View.VISIBLE else View.GONE
            }

            4 -> {
                val holder = viewHolder as SubscribedKeywordViewHolder
                val model = item as SubscribedKeyword
                holder.itemView.tag = model.dataHolder
                holder.tagLabel.bindText(model.keyword)
                context.renderIconWithClick(holder.tagLabel, icon = model.addKeywordIcon)
            }

            else -> {
                val holder = viewHolder as UserTypeBannerViewHolder
                val model = item as UserTypeBannerDisplayModel
                holder.itemView.tag = model.dataHolder
                // The banner view binds itself from the ImageLoader and the whole model.
                holder.userTypeBanner.bind(context, model)
            }
        }
    }

    /**
     * Runs once per created holder, so each listener is set up once and reused whenever the holder
     * is rebound. Reading the tag at click time, rather than capturing a model, keeps every click
     * tied to the current item.
     */
    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        when (viewType) {
            0 -> {
                with(viewHolder as GroupPickedViewHolder) {
                    // Here the clicked view is itemView itself, so view.tag is the same dataHolder
                    // that bind stored.
                    itemView.setOnClickListener { view ->
                        (callbacks as ThreadCommandDispatch).onClick(view.tag)
                    }
                }
            }
            1 -> {
                with(viewHolder as TagViewHolder){
                    // Only the tag bubble reacts, but it still passes itemView.tag, where bind put
                    // the dataHolder.
                    tagBubble.setOnClickListener {
                        (callbacks as ApiCallAdapter).onClick(itemView.tag)
                    }
                }
            }
            2 -> with(viewHolder as ThreadDescriptionPlaceholderViewHolder) {
                button.setOnClickListener {
                    (callbacks as ThreadDetailActionReference).onClickDescriptionErrorButton(itemView.tag)
                }
            }
            3 -> with(viewHolder as KeywordTagViewHolder) {
                itemView.setOnClickListener {
                    (callbacks as ThreadPermissionClickRef).onClickKeywordSuggestion(itemView.tag)
                }
            }
            // Kinds 4 and 5 both cast to ThreadDetailActionReference but call different methods on
            // it: onClickFollowedKeyword here, and onClick for the banner.
            4 -> with(viewHolder as SubscribedKeywordViewHolder) {
                itemView.setOnClickListener {
                    (callbacks as ThreadDetailActionReference).onClickFollowedKeyword(itemView.tag)
                }
            }
            else -> {
                with(viewHolder as UserTypeBannerViewHolder){
                    // Only the banner's rightmost button is clickable, and it reports the banner's
                    // dataHolder through onClick.
                    userTypeBanner.setRightmostButtonOnClickListener {
                        (callbacks as ThreadDetailActionReference).onClick(itemView.tag)
                    }
                }
            }
        }
    }
}
