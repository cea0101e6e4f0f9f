/*
 * Abstract list-item delegate that serves three row kinds, chosen by viewType. 0 is the referral
 * refresh-link row, 1 the thread poster row, and 2 the voucher footer row; only the second
 * constructor sets 2. The first constructor derives the layout from viewType, and the second takes
 * the layout directly. createViewHolder, createContext, bind and onViewHolderCreated each branch
 * on the same viewType, and bind casts the holder and display model to the kind's types, so a
 * mismatched model throws ClassCastException. Subclasses can change the themed context and the
 * footer binding.
 */
package app.banner2

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegates.ThreadUserViewHolder
import app.adapter.delegates.ThreadViewHolder
import app.compose.widgets.AppTheme
import app.compose.widgets.renderSelectableButton
import app.compose.widgets.resolveTextWithContext
import app.display.TextAlignment
import app.form2.TextBinder
import app.home.DateFormatter
import app.image.ImageLoader
import app.textview.bindIconToView
import app.textview.bindIconToViewWithDefaults
import app.threaddetail.ThreadDetailState
import app.threaddetail.ThreadPosterDisplayModel
import app.ui.viewholder.ItemDelegate
import app.userprofile.UserTitleImageCallback
import app.voucher.VoucherTitleAction
import com.pelnono.apps.android.text.style.PepperBoldSpan
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

abstract class ThreadDetailAdapterDelegate : ItemDelegate {
    // Selects which row variant this delegate creates and binds.
    val viewType: Int
    val imageLoader: ImageLoader
    /**
     * Typed Any because the constructors accept either a function or a DateFormatter. The
     * refresh-link bind casts it back to a function.
     */
    val callbacks: Any

    /**
     * viewType 1 selects the poster layout; 0 and every other value get the refresh-link layout.
     */
    constructor(
        imageLoader: ImageLoader,
        callbacks: Function1<*, Unit>,
        viewType: Int,
    ) : super(
        when (viewType) {
            1 -> R.layout.row_deal_thread_poster
            else -> R.layout.row_referral_offer_refresh_link
        },
    ) {
        this.viewType = viewType
        this.imageLoader = imageLoader
        this.callbacks = callbacks
    }

    /**
     * Always sets viewType 2, whatever layoutRes is, so callbacks here holds a DateFormatter, not
     * a click function.
     */
    constructor(imageLoader: ImageLoader, callbacks: DateFormatter, layoutRes: Int) : super(layoutRes) {
        this.viewType = 2
        this.imageLoader = imageLoader
        this.callbacks = callbacks
        SpannableStringBuilder()
    }

    /**
     * Only viewType 0 gets the refresh-link holder; every other type gets ThreadUserViewHolder.
     */
    override fun createViewHolder(view: View): RecyclerView.ViewHolder = when (viewType) {
        0 -> ReferralOfferRefreshLinkViewHolder(view)
        else -> ThreadUserViewHolder(view)
    }

    /**
     * viewType 0 goes through createThemedContext so a subclass can swap the theme. viewType 2
     * uses the appcompat wrapper with Theme_Pepper, and other types keep the base context.
     */
    override fun createContext(parent: ViewGroup): Context = when (viewType) {
        0 -> createThemedContext(parent)
        2 -> androidx.appcompat.view.ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
        else -> super.createContext(parent)
    }

    /**
     * Default theme for viewType 0. ReferralOfferRefreshLinkDelegate overrides this for its
     * expired variant.
     */
    open fun createThemedContext(parent: ViewGroup): ContextThemeWrapper {
        return ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
    }

    override fun bind(holder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        when (viewType) {
            0 -> {
                val holderR = holder as ReferralOfferRefreshLinkViewHolder
                val model = displayModel as ReferralOfferRefreshLinkDisplayModel
                // The composition is disposed when the view tree's lifecycle is destroyed rather
                // than when the row detaches. Each rebind's setContent replaces the previous
                // content.
                holderR.refreshButton.apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        AppTheme {
                            val context = holderR.itemView.context
                            val text = model.refreshButtonText.resolveTextWithContext(context)
                            val isCopied = model.isRefreshingCode
                            // The button is selected only for an enabled
                            // ActiveRefreshDisplayModel. Any other subtype stays unselected even
                            // when isEnabled is true.
                            val isSelected = model.isEnabled && model is ActiveRefreshDisplayModel
                            @Suppress("UNCHECKED_CAST")
                            val onAction = this@ThreadDetailAdapterDelegate.callbacks as (Any?) -> Unit
                            renderSelectableButton(
                                text,
                                model.dataHolder,
                                icon = Icons.Filled.Refresh,
                                isCopied = isCopied,
                                isSelected = isSelected,
                                callbacks = onAction,
                            )
                        }
                    }
                }
                bindIconToViewWithDefaults(
                    imageLoader = imageLoader,
                    view = holderR.refreshTextView,
                    textModel = model.refreshText,
                )
                TextBinder.bindText(holderR.notWorkingTextView, model.notWorkingCodeOrLinkText)
            }
            1 -> {
                holder as ThreadUserViewHolder
                displayModel as ThreadPosterDisplayModel
                holder.itemView.tag = displayModel.dataHolder
                val context = holder.itemView.context
                val userName = displayModel.userName.text.resolveTextWithContext(context)
                // A null or empty name leaves the row text empty instead of formatting the
                // shared-author string with a blank name.
                val str = if (userName.isNullOrEmpty()) {
                    null
                } else {
                    context.getString(R.string.authors_thumbnail_shared, userName)
                }
                // Reuses the holder's builder. Clearing the text and then all spans keeps text and
                // bold spans from an earlier bind out of this one.
                val spannableStringBuilder = holder.text.also { it.clear() }
                spannableStringBuilder.clearSpans()
                val boldSpan = PepperBoldSpan(1)
                if (str != null && userName != null) {
                    spannableStringBuilder.append(str)
                    // Only the first occurrence of the name is bolded. For example, if the
                    // formatted string were "Shared by Ann" with userName "Ann", indexOf gives 10
                    // and the span covers 10 to 13. If the name is not found, nothing is bolded.
                    val indexOf = str.indexOf(userName, 0)
                    if (indexOf > -1) {
                        spannableStringBuilder.setSpan(boldSpan, indexOf, userName.length + indexOf, 17)
                    }
                }
                holder.userName.also {
                    it.text = spannableStringBuilder
                    TextBinder.bindStyle(it, displayModel.userName.textColor)
                }
                imageLoader.load(holder.userImage, displayModel.userAvatar)
                imageLoader.load(holder.bestBadge, displayModel.userBestBadge)
                bindIconToViewWithDefaults(imageLoader = imageLoader, view = holder.joinDate, textModel = displayModel.userJoinText)
                bindIconToViewWithDefaults(imageLoader = imageLoader, view = holder.dealCount, textModel = displayModel.userDealCount)
                bindIconToViewWithDefaults(imageLoader = imageLoader, view = holder.likesCount, textModel = displayModel.userLikesCount)
                val userTitle = displayModel.userTitle
                val userTitleView = holder.userTitle
                // A missing title hides the view instead of leaving a recycled row's old title
                // visible.
                if (userTitle != null) {
                    bindIconToView(
                        imageLoader = imageLoader,
                        view = userTitleView,
                        alignment = TextAlignment.START,
                        textModel = userTitle.title,
                        onImageResolved = UserTitleImageCallback(userTitleView, userTitle),
                    )
                } else {
                    userTitleView.visibility = View.GONE
                }
            }
            else -> {
                // viewType 2, and any value other than 0 or 1, binds as the voucher footer.
                bindVoucherTitle(holder as ThreadViewHolder, displayModel as ThreadDetailState)
            }
        }
    }

    /**
     * Only poster rows get a click listener. It is attached once per created holder, not on every
     * bind.
     */
    override fun onViewHolderCreated(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            1 -> {
                holder as ThreadUserViewHolder
                holder.itemView.setOnClickListener(
                    ThreadPosterClickListener(this, holder),
                )
            }
            else -> super.onViewHolderCreated(holder)
        }
    }

    /**
     * Open so subclasses can change the footer binding. The footer text goes into editedDateView,
     * and VoucherTitleAction is passed as the image-resolved callback.
     */
    open fun bindVoucherTitle(
        holder: ThreadViewHolder,
        displayModel: ThreadDetailState,
    ) {
        val footer = displayModel.createFooter()
        val zoneIdRegex = holder.editedDateView
        bindIconToViewWithDefaults(
            imageLoader = imageLoader,
            view = zoneIdRegex,
            textModel = footer,
            onImageResolved = VoucherTitleAction(zoneIdRegex, this, displayModel),
        )
    }
}
