package app.model

/**
 * The set of tabs an exploration list shows. ExplorationDefinitionMapper maps tab positions by the
 * ordinal, so the order is fixed. [value] is the API and database form.
 */
enum class TabSetType(val value: String) {
    ALL_DEAL_THREADS("all_deal_threads"),
    NEW_DEAL_THREADS("new_deal_threads"),
    ALL_DISCUSSION_THREADS("all_discussion_threads"),
    NEW_DISCUSSION_THREADS("new_discussion_threads"),
    HOT_DEAL_THREADS("hot_deal_threads"),
    MERCHANT_THREADS("merchant_threads"),
    USER_PROFILE_FROM_EXPLORATION("user_profile_from_exploration"),
    DEALS("deals");

    companion object {
        fun findSettingsByValue(value: String): TabSetType = entries.first { it.value == value }
    }
}
