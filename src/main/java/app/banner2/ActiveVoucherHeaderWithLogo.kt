/*
 * Voucher ticket header data with a merchant logo and a discount colour. The background resource
 * defaults to null, and VoucherTicketDelegate applies a background resource only when it is
 * non-null.
 */
package app.banner2

import app.display.BackgroundResource
import app.display.ColorAttribute
import app.display.ImageUrl
import app.thread.display.ThreadPriceDisplayModel

internal data class ActiveVoucherHeaderWithLogo(override val id: Long,
                           override val price: ThreadPriceDisplayModel?,
                           override val merchantLogo: ImageUrl?,
                           override val discountBackgroundColor: ColorAttribute?,
                           override val discountBackground: BackgroundResource? = null) : VoucherTicketHeaderDisplayModel()
