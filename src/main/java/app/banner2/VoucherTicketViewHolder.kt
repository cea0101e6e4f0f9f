/*
 * Finds the voucher header row's views once by id. VoucherTicketDelegate fills the merchant logo
 * and the discount card directly, while three of the views are also exposed through ItemViews.
 */
package app.banner2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.holder.ItemViews
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView

internal class VoucherTicketViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemViews {
    val discountAmountView: TextView = view.findViewById(R.id.voucher_discount_amount)
    val iconView: ImageView = view.findViewById(R.id.voucher_icon)
    val discountNatureView: TextView = view.findViewById(R.id.voucher_discount_nature)
    val merchantLogoView: ImageView = view.findViewById(R.id.voucher_ticket_merchant_logo)
    val discountContainerView: CardView = view.findViewById(R.id.voucher_discount_container)

    /**
     * Role mapping for ItemViews: the icon serves as the image, the discount nature as the title
     * and the discount amount as the subtitle.
     */
    override fun getImageView(): ImageView = iconView

    override fun getTitleView(): TextView = discountNatureView

    override fun getSubtitleView(): TextView = discountAmountView
}
