/*
 * Sealed base for voucher header items such as ActiveVoucherHeaderWithLogo and
 * ExpiredVoucherHeaderWithBackground. It declares the fields VoucherTicketDelegate binds, plus the
 * FooterTimed time and the sameness check.
 */
package app.banner2

import app.display.BackgroundResource
import app.display.ColorAttribute
import app.display.ImageUrl
import app.thread.display.ThreadPriceDisplayModel
import emptystate.FooterTimed

internal sealed class VoucherTicketHeaderDisplayModel : FooterTimed {
    abstract val id: Long
    abstract val price: ThreadPriceDisplayModel?
    abstract val merchantLogo: ImageUrl?
    abstract val discountBackgroundColor: ColorAttribute?
    abstract val discountBackground: BackgroundResource?

    // The id doubles as the timestamp.
    override fun getTimeMillis() = id

    /**
     * Comparing runtime classes keeps an active and an expired header with identical fields from
     * being accepted as the same. The cast runs only after that check passes.
     */
    override fun accepts(other: Any?): Boolean {
        return this === other
            || javaClass == other?.javaClass
            && id == (other as VoucherTicketHeaderDisplayModel).id
            && price == other.price
            && merchantLogo == other.merchantLogo
            && discountBackgroundColor == other.discountBackgroundColor
            && discountBackground == other.discountBackground
    }
}
