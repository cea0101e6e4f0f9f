/*
 * Renders list rows for voucher cards and voucher-code links through one delegate whose behaviour
 * is set by an integer variant, fixed by whichever constructor runs. Each constructor passes a
 * layout to ItemDelegate: the first sets variant 0 with the voucher card layout, the layout-id one
 * sets 1, and the imageLoader-first one sets 2 with the user code link layout. createContext,
 * createViewHolder, onViewHolderCreated and bind all switch on variant, so a holder made in one
 * branch is cast back in the matching branch. The item id that bind stores as the itemView tag is
 * what the click listeners from onViewHolderCreated later hand to the callbacks. Apart from the
 * rows, setupViewHolder and bindDisplayModel wire up and fill a thread status header.
 */
package app.presentation.thread

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.banner2.VoucherTicketUserCodeLinkDisplayModel
import app.display.ResourceId
import emptystate.FooterTimed
import app.form2.TextBinder
import app.gallery.setImageButtonState
import app.home.DateFormatter
import app.image.ImageLoader
import app.threaddetail.ThreadStatusDisplayModel
import androidx.appcompat.view.ContextThemeWrapper
import app.thread.display.VoucherTicketDisplayModel
import app.threaddetail.ThreadHeaderClickListener
import app.threaddetail.ThreadStatusViewHolder
import app.ui.holder.VoucherTicketCardViewHolder
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.viewholder.ItemDelegate
import app.voucher.VoucherCodeLinkViewHolder
import app.vouchercode.VoucherCodeBinder
import com.pelnono.presentation.thread.adapter.delegate.VoucherTicketCardView
import com.tippingcanoe.hukd.R

abstract class ThreadCardDelegateBase : ItemDelegate {

    /**
     * Row type handled by this delegate: 0 voucher card, 1 themed layout, 2 user code link.
     */
    val variant: Int
    /**
     * Shared by every variant: it sets the voucher label icon, is passed into VoucherCodeBinder,
     * and loads the status icon in the header.
     */
    val imageLoader: ImageLoader
    /**
     * In variant 0 this is invoked with the item id on every bind. In variant 2 it is invoked with
     * the row tag when the code views are clicked.
     */
    val onItemClick: ((Any?) -> Unit)?
    val onCodeClick: ((Any?) -> Unit)?

    constructor(onItemClick: ((Any?) -> Unit)?, onCodeClick: ((Any?) -> Unit)?,
                imageLoader: ImageLoader) : super(R.layout.item_voucher_ticket_card) {
        // Variant 0 goes with item_voucher_ticket_card, so createViewHolder builds a
        // VoucherTicketCardViewHolder for it.
        variant = 0
        this.onItemClick = onItemClick
        this.onCodeClick = onCodeClick
        this.imageLoader = imageLoader
    }

    /**
     * Only variant 0 gets the card holder. Variants 1 and 2 both get a VoucherCodeLinkViewHolder.
     */
    override fun createViewHolder(view: View): ViewHolder {
        return when (variant) {
            0 -> VoucherTicketCardViewHolder(view)
            else -> VoucherCodeLinkViewHolder(view)
        }
    }

    /**
     * Only variant 1 wraps the parent context in Theme_Pepper, so views inflated for it take that
     * theme. The other variants use ItemDelegate's default context.
     */
    override fun createContext(parent: ViewGroup): Context {
        return when (variant) {
            1 -> ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
            else -> super.createContext(parent)
        }
    }

    /**
     * The data type must match the variant: VoucherTicketDisplayModel for 0, and
     * VoucherTicketUserCodeLinkDisplayModel otherwise. A mismatch fails at the casts with a
     * ClassCastException.
     */
    override fun bind(viewHolder: ViewHolder, dataHolder: FooterTimed) {
        when (variant) {
            0 -> {
                val holder = viewHolder as VoucherTicketCardViewHolder
                val ticket = dataHolder as VoucherTicketDisplayModel
                // The tag is rewritten on each bind because holders are recycled. The card click
                // listener reads it when the click happens, so it reports the item that is
                // currently bound.
                holder.itemView.setTag(ticket.itemId())
                val baseDisplayModel = ticket.baseDisplayModel

                // Title
                TextBinder.bindText(holder.titleView, ticket.strippedThreadDisplayModel.title)

                // Voucher label
                val voucherLabelView = holder.voucherLabelView
                val voucherLabel = ticket.voucherLabel

                // Visibility is set in both branches, so a recycled row never keeps a label from
                // its previous item.
                if (voucherLabel != null) {
                    voucherLabelView.setVisibility(View.VISIBLE)
                    val voucherLabel = ticket.voucherLabel
                    voucherLabel?.let { label ->
                        imageLoader.setTextIcons(voucherLabelView, startIcon = label.startIcon)
                        TextBinder.bindText(voucherLabelView, label.text)
                    }
                } else {
                    voucherLabelView.setVisibility(View.GONE)
                }

                //Display verified label if available
                val showVerifiedMerchantVoucherLabel = ticket.isVerified
                val verifiedLabel = holder.verifiedLabel
                // As with the voucher label, the verified label is shown or hidden on every bind,
                // which keeps recycled rows consistent.
                if (showVerifiedMerchantVoucherLabel) {
                    verifiedLabel.setVisibility(View.VISIBLE)
                    TextBinder.bindText(
                        verifiedLabel,
                        ResourceId(R.string.merchant_voucher_card_label_verified)
                    )
                } else {
                    verifiedLabel.setVisibility(View.GONE)
                }

                TextBinder.bindText(holder.contentView, baseDisplayModel.merchantName)

                // Notify that the item has been bound.
                onItemClick?.invoke(ticket.itemId())
            }
            else -> {
                val holder = viewHolder as VoucherCodeLinkViewHolder
                val displayModel = dataHolder as VoucherTicketUserCodeLinkDisplayModel
                // This id is stored as the tag, which the code click listener passes on. Its
                // isCodeVisible and codeStyle also decide how the code is drawn.
                val codeData = displayModel.itemId()
                val itemView = holder.itemView
                itemView.tag = codeData
                val voucherCodeData = displayModel.itemId()
                val voucherCode = displayModel.voucherCode()
                // With a null voucher code the code views are hidden, so a recycled row does not
                // keep the code views from its previous item.
                if (voucherCode != null) {
                    val context = itemView.context
                    val isCodeVisible = voucherCodeData.isCodeVisible
                    val codeGroupView = holder.codeGroupView
                    val codeTextView = holder.codeTextView
                    // Code visibility and style come from the item id data rather than from the
                    // voucher code itself.
                    VoucherCodeBinder.bindVoucherCode(
                        context,
                        imageLoader,
                        codeGroupView,
                        codeTextView,
                        holder.codeLinkView,
                        voucherCode,
                        isCodeVisible,
                        voucherCodeData.codeStyle
                    )
                } else {
                    holder.codeGroupView.visibility = View.GONE
                    holder.codeLinkView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Listeners are attached once, when the holder is created, not on each bind. They read the tag
     * at click time, so they follow whatever item the holder shows at that moment.
     */
    override fun onViewHolderCreated(viewHolder: ViewHolder) {
        when (variant) {
            0 -> {
                val holder = viewHolder as VoucherTicketCardViewHolder
                val cardView = holder.itemView as VoucherTicketCardView
                cardView.applyShapeAppearance()
                // A click anywhere on the card sends the tag to onCodeClick only.
                cardView.setOnClickListener { onCodeClick?.invoke(holder.itemView.tag) }
            }
            2 -> {
                val holder = viewHolder as VoucherCodeLinkViewHolder
                // One listener is shared by the code group and the link. Each click calls
                // onItemClick and then onCodeClick, both with the same tag.
                val listener = View.OnClickListener {
                    onItemClick?.invoke(holder.itemView.tag)
                    onCodeClick?.invoke(holder.itemView.tag)
                }
                holder.codeGroupView.setOnClickListener(listener)
                holder.codeLinkView.setOnClickListener(listener)
            }
            else -> super.onViewHolderCreated(viewHolder)
        }
    }

    /**
     * Binds the thread status header.
     */
    open fun bindDisplayModel(viewHolder: ThreadStatusViewHolder,
                              displayModel: ThreadStatusDisplayModel) {

        // Bind item id.
        viewHolder.itemView.tag = displayModel.itemId()

        // Bind background.
        val visibility = displayModel.statusVisibility()
        // The visibility constant is taken from the display model and applied to the background
        // unchanged.
        viewHolder.threadStatusBackground.visibility = visibility

        // Bind text and icon.
        val statusTextModel = displayModel.statusTextModel()
        val statusText = viewHolder.statusText
        val statusIcon = viewHolder.statusIcon
        // With no status model both the text and the icon are hidden.
        if (statusTextModel == null) {
            statusText.visibility = View.GONE
            statusIcon.visibility = View.GONE
        } else {
            statusText.visibility = View.VISIBLE
            statusIcon.visibility = View.VISIBLE
            TextBinder.bindText(statusText, statusTextModel.text)
            TextBinder.bindStyle(statusText, statusTextModel.textColor)
            // The status icon is loaded only when a status model exists; otherwise the null branch
            // above hides it.
            imageLoader.load(statusIcon, statusTextModel.textIcon)
        }

        // Bind share button.
        val shareButtonModel = displayModel.shareButtonModel()
        // The button state comes entirely from the model, which setImageButtonState applies to the
        // share button.
        viewHolder.shareButton.setImageButtonState(shareButtonModel)

        // Bind last comment button.
        val goToLastCommentButtonModel = displayModel.goToLastCommentModel()
        viewHolder.goToLastCommentButton.setImageButtonState(goToLastCommentButtonModel)
    }

    /**
     * Initializes the delegate header.
     */
    open fun setupViewHolder(viewHolder: ThreadStatusViewHolder) {

        // Hide save buttons.
        viewHolder.saveForLaterButton.visibility = View.GONE
        viewHolder.saveForLaterText.visibility = View.GONE

        // Set up click listeners.
        val shareClickListener = ThreadHeaderClickListener(this, viewHolder, 0)
        // The same listener type serves both buttons: it is built with 0 for the share button and
        // 1 for the last-comment button. Each one also holds this delegate and the holder.
        viewHolder.shareButton.setOnClickListener(shareClickListener)
        val gotoCommentClickListener = ThreadHeaderClickListener(this, viewHolder, 1)
        viewHolder.goToLastCommentButton.setOnClickListener(gotoCommentClickListener)
    }

    /**
     * The parameter types match the first constructor but come in a different order. Putting
     * imageLoader first selects variant 2 with the user code link layout.
     */
    constructor(imageLoader: ImageLoader, onItemClick: ((Any?) -> Unit)?,
                onCodeClick: ((Any?) -> Unit)?) : super(R.layout.row_voucher_ticket_user_code_link) {
        variant = 2
        this.imageLoader = imageLoader
        this.onItemClick = onItemClick
        this.onCodeClick = onCodeClick
    }

    /**
     * Variant 1 inflates whatever layout the caller passes, and only it receives the themed
     * context from createContext.
     */
    constructor(layoutId: Int, imageLoader: ImageLoader, dateFormatter: DateFormatter,
                onItemClick: ((Any?) -> Unit)?, onCodeClick: ((Any?) -> Unit)?) : super(layoutId) {
        variant = 1
        this.imageLoader = imageLoader
        this.onItemClick = onItemClick
        this.onCodeClick = onCodeClick
    }
}
