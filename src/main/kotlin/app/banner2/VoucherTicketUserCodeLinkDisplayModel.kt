package app.banner2

import emptystate.FooterTimed

/**
 * The voucher ticket sheet's code row (the user's own voucher code, with the link to the merchant): the base of its active
 * and expired rows, bound by app.presentation.thread.ThreadCardDelegateBase's code link variant (VoucherCodeLinkDelegate).
 * [itemId] is tagged on the row and handed to the code / get-voucher callbacks (the sheet's view model:
 * copyVoucherCode, handleDataHolder); [voucherCode] is the code (null: none yet).
 */
abstract class VoucherTicketUserCodeLinkDisplayModel : FooterTimed {
    abstract fun itemId(): VoucherTicketDataHolder

    abstract fun voucherCode(): String?
}
