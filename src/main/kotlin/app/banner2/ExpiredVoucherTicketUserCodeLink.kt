package app.banner2

/** The voucher ticket sheet's code row of an expired ticket: the code (or its claim button) and the voucher link. */
data class ExpiredVoucherTicketUserCodeLink(
    val id: Long,
    val dataHolder: VoucherTicketDataHolder,
) : VoucherTicketUserCodeLinkDisplayModel() {
    override fun itemId(): VoucherTicketDataHolder = dataHolder

    override fun voucherCode(): String = dataHolder.voucherCode.orEmpty()

    override fun getTimeMillis(): Long = id

    override fun accepts(other: Any?): Boolean = other is ExpiredVoucherTicketUserCodeLink && other.id == id
}
