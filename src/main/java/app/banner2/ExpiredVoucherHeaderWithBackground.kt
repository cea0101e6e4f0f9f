/*
 * Voucher ticket header data for the background style. The discount colour defaults to null, so
 * VoucherTicketDelegate skips setCardBackgroundColor and applies only the given background
 * resource when it is non-null.
 */
package app.banner2

import app.display.BackgroundResource
import app.display.ColorAttribute
import app.display.ImageUrl
import app.thread.display.ThreadPriceDisplayModel

internal data class ExpiredVoucherHeaderWithBackground(override val id: Long,
                            override val price: ThreadPriceDisplayModel?,
                            override val merchantLogo: ImageUrl?,
                            override val discountBackgroundColor: ColorAttribute? = null,
                            override val discountBackground: BackgroundResource?) : VoucherTicketHeaderDisplayModel()
