package app.thread.display

/** A feedback thread card of a live thread (the list shows the expired one as [ExpiredFeedback]). */
data class ActiveFeedback(
    override val id: Long,
    override val strippedThreadDisplayModel: StrippedThreadDisplayModel,
    override val dataHolder: VoucherDataHolder,
) : FeedbackThreadDisplayModel() {
    override fun toString(): String =
        "Active(id=$id, strippedThreadDisplayModel=$strippedThreadDisplayModel, dataHolder=$dataHolder)"
}
