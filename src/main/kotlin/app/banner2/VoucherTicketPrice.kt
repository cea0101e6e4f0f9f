package app.banner2

import android.view.View
import app.compose.widgets.ComposeSupport
import app.image.ImageLoader
import app.thread.display.ThreadPriceDisplayModel
import colors.resolveColor

/**
 * Shows a voucher's price in its ticket header: the amount with its icon, then the discount text
 * in its colour. A price to be hidden keeps its room, so the merchant logo does not move.
 */
internal fun bindPrice(holder: VoucherTicketViewHolder, price: ThreadPriceDisplayModel?, imageLoader: ImageLoader) {
    val context = holder.itemView.context
    val priceField = price?.priceFieldDisplayModel
    holder.discountAmountView.text = priceField?.let { ComposeSupport.resolveTextWithContext(it.priceFieldText, context) }
    imageLoader.load(holder.iconView, priceField?.priceFieldIcon)
    holder.iconView.visibility = if (priceField?.priceFieldIcon != null) View.VISIBLE else View.GONE
    val discount = price?.discountFieldsDisplayModel
    holder.discountNatureView.text = discount?.discountFieldText?.let { ComposeSupport.resolveTextWithContext(it, context) }
    if (discount != null) holder.discountNatureView.setTextColor(context.resolveColor(discount.discountFieldTextColor))
    holder.discountAmountView.visibility = if (price?.shouldPriceBeInvisible == true) View.INVISIBLE else View.VISIBLE
}
