package app.banner2

/** The voucher ticket sheet's code row of an expired ticket: the code (or its claim button) and the voucher link. */
data class ExpiredVoucherTicketUserCodeLink(
    val id: Long,
    val dataHolder: VoucherTicketDataHolder,
) : VoucherTicketUserCodeLinkDisplayModel() {
    override fun itemId(): VoucherTicketDataHolder = dataHolder

    override fun voucherCode(): String = dataHolder.voucherCode.orEmpty()

    override fun getTimeMillis(): Long = id

    // The same contents: a claimed code rebinds the row.
    override fun accepts(other: Any?): Boolean = other == this
}
