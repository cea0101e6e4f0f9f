package app.thread.display

// Written by feedrows-24 (no body in the tree): the voucher ticket cards of the lists, which ThreadListFragment maps to
// its active / expired voucher ticket delegates. Shaped as the deal cards beside them (ActiveDealDisplayModel).

data class ActiveVoucherTicket(
    override val id: Long,
    override val strippedThreadDisplayModel: StrippedThreadDisplayModel,
    override val baseDisplayModel: BaseDisplayModel,
    override val dataHolder: DataHolder,
) : DealOrVoucherDisplayModel()

data class ExpiredVoucherTicket(
    override val id: Long,
    override val strippedThreadDisplayModel: StrippedThreadDisplayModel,
    override val baseDisplayModel: BaseDisplayModel,
    override val dataHolder: DataHolder,
) : DealOrVoucherDisplayModel()
