package app.thread.display

sealed class DealOrVoucherDisplayModel : ThreadDisplayModel() {
    abstract val baseDisplayModel: BaseDisplayModel

    // Same class, id, stripped model and base model; the data holder is not compared.
    final override fun isSameContent(other: Any?): Boolean {
        // Reference check first skips the field comparisons when both sides are the same instance.
        if (this === other) return true
        // Exact class match, so an active and an expired deal with equal fields never count as the
        // same content.
        if (javaClass != other?.javaClass) return false
        other as DealOrVoucherDisplayModel
        if (id != other.id) return false
        if (strippedThreadDisplayModel != other.strippedThreadDisplayModel) return false
        return baseDisplayModel == other.baseDisplayModel
    }
}
