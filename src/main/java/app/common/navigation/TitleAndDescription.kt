package app.common.navigation

data class TitleAndDescription(val description: String) : SheetContent() {
    // The header title string resource is the same for every instance
    val headerTitleResId: Int
        get() = 2131887816

    /**
     * Hash covers the fixed title id and the description, consistent with equality on the
     * description alone.
     */
    override fun hashCode(): Int = headerTitleResId * 31 + description.hashCode()

    override fun toString(): String =
        "TitleAndDescription(headerTitleResId=$headerTitleResId, description=$description)"
}
