/*
 * Display state for an active deal, made of a stripped model, a base model and a data holder, and
 * keyed by id.
 */
package app.thread.display

/**
 * isSameContent ignores dataHolder, so two instances that differ only there still match.
 */
data class ActiveDealDisplayModel(
    override val id: Long,
    override val strippedThreadDisplayModel: StrippedThreadDisplayModel,
    override val baseDisplayModel: BaseDisplayModel,
    override val dataHolder: DataHolder,
) : DealOrVoucherDisplayModel() {
    override fun toString(): String =
        "Active(id=$id, strippedThreadDisplayModel=$strippedThreadDisplayModel, " +
            "baseDisplayModel=$baseDisplayModel, dataHolder=$dataHolder)"
}
