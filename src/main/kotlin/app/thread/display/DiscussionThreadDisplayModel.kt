package app.thread.display

/** A discussion card, active or expired. */
sealed class DiscussionThreadDisplayModel : ThreadDisplayModel() {
    abstract val baseDisplayModel: VoucherBaseDisplayModel
    abstract override val dataHolder: VoucherDataHolder

    // Same class, id, stripped model and base model; the data holder is not compared.
    final override fun isSameContent(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DiscussionThreadDisplayModel
        return id == other.id &&
            strippedThreadDisplayModel == other.strippedThreadDisplayModel &&
            baseDisplayModel == other.baseDisplayModel
    }
}
