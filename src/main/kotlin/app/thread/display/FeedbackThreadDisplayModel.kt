package app.thread.display

/** A feedback thread card, active or expired: the stripped thread fields only. */
abstract class FeedbackThreadDisplayModel : ThreadDisplayModel() {
    abstract override val dataHolder: VoucherDataHolder

    // Same class, id and stripped model; the data holder is not compared.
    final override fun isSameContent(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FeedbackThreadDisplayModel
        return id == other.id && strippedThreadDisplayModel == other.strippedThreadDisplayModel
    }
}
