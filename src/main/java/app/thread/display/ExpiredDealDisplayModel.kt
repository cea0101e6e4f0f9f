/*
 * Display state for an expired deal, with the same parts as the active one.
 */
package app.thread.display

/**
 * Because it is a separate class, it never matches an active deal in isSameContent, even when
 * every field is equal.
 */
data class ExpiredDealDisplayModel(
    override val id: Long,
    override val strippedThreadDisplayModel: StrippedThreadDisplayModel,
    override val baseDisplayModel: BaseDisplayModel,
    override val dataHolder: DataHolder,
) : DealOrVoucherDisplayModel() {
    override fun toString(): String =
        "Expired(id=$id, strippedThreadDisplayModel=$strippedThreadDisplayModel, " +
            "baseDisplayModel=$baseDisplayModel, dataHolder=$dataHolder)"
}
