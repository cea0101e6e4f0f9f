package app.thread.display

// The voucher ticket cards of the lists, which ThreadListFragment maps to
// its active / expired voucher ticket delegates. Shaped as the deal cards beside them (ActiveDealDisplayModel),
// with the ticket card's voucher label and verified flag (VoucherTicket2, what the card binds).

data class ActiveVoucherTicket(
    override val id: Long,
    override val strippedThreadDisplayModel: StrippedThreadDisplayModel,
    override val baseDisplayModel: BaseDisplayModel,
    override val dataHolder: DataHolder,
    override val voucherLabel: VoucherLabel? = null,
    override val isVerified: Boolean = false,
) : DealOrVoucherDisplayModel(), VoucherTicket2

data class ExpiredVoucherTicket(
    override val id: Long,
    override val strippedThreadDisplayModel: StrippedThreadDisplayModel,
    override val baseDisplayModel: BaseDisplayModel,
    override val dataHolder: DataHolder,
    override val voucherLabel: VoucherLabel? = null,
    override val isVerified: Boolean = false,
) : DealOrVoucherDisplayModel(), VoucherTicket2
