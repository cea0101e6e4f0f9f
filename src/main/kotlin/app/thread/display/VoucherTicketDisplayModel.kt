package app.thread.display

/**
 * What the voucher ticket card (app.presentation.thread.ThreadCardDelegateBase, first variant) binds of an active or
 * expired voucher ticket row: its thread ([itemId], tagged on the card and handed to the shown / click callbacks), the
 * card's models, the voucher label (hidden when null) and whether the merchant verified the voucher.
 */
interface VoucherTicketDisplayModel {
    val strippedThreadDisplayModel: StrippedThreadDisplayModel
    val baseDisplayModel: BaseDisplayModel
    val dataHolder: DataHolder
    val voucherLabel: VoucherLabel?
    val isVerified: Boolean

    fun itemId(): DataHolder = dataHolder
}
