package app.thread.display

data class ExpiredDiscussion(
    override val id: Long,
    override val strippedThreadDisplayModel: StrippedThreadDisplayModel,
    override val baseDisplayModel: VoucherBaseDisplayModel,
    override val dataHolder: VoucherDataHolder,
) : DiscussionThreadDisplayModel() {
    override fun toString(): String =
        "Expired(id=$id, strippedThreadDisplayModel=$strippedThreadDisplayModel, " +
            "baseDisplayModel=$baseDisplayModel, dataHolder=$dataHolder)"
}
