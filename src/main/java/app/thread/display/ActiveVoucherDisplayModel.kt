/*
 * Display state for an active voucher, built on the voucher base model and the voucher data
 * holder.
 */
package app.thread.display

data class ActiveVoucherDisplayModel(
    override val id: Long,
    override val strippedThreadDisplayModel: StrippedThreadDisplayModel,
    override val baseDisplayModel: VoucherBaseDisplayModel,
    override val dataHolder: VoucherDataHolder,
) : DiscussionThreadDisplayModel() {
    /**
     * Uses the same "Active" prefix as the active deal model's string.
     */
    override fun toString(): String =
        "Active(id=$id, strippedThreadDisplayModel=$strippedThreadDisplayModel, " +
            "baseDisplayModel=$baseDisplayModel, dataHolder=$dataHolder)"
}
