package app.thread.display

data class ExpiredFeedback(
    override val id: Long,
    override val strippedThreadDisplayModel: StrippedThreadDisplayModel,
    override val dataHolder: VoucherDataHolder,
) : FeedbackThreadDisplayModel() {
    override fun toString(): String =
        "Expired(id=$id, strippedThreadDisplayModel=$strippedThreadDisplayModel, dataHolder=$dataHolder)"
}
