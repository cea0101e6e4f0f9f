package app.banner2

import emptystate.FooterTimed

/**
 * The voucher ticket sheet's code row (the user's own voucher code, with the link to the merchant): the base of its active
 * and expired rows, bound by app.presentation.thread.ThreadCardDelegateBase's code link variant (VoucherCodeLinkDelegate).
 * [itemId] is tagged on the row and handed to the code / get-voucher callbacks; [voucherCode] is the code (null: none yet).
 */
abstract class VoucherTicketUserCodeLinkDisplayModel : FooterTimed {
    abstract fun itemId(): DataHolder

    abstract fun voucherCode(): String?

    /** The row's thread and how its code shows: [isCodeVisible] false = masked until claimed; [codeStyle] its colour attr. */
    data class DataHolder(val threadId: Long, val isCodeVisible: Boolean, val codeStyle: Int)
}
