package app.model

/**
 * The tab (sort or sub-list) of a thread list criteria. [value] is the API form sent as `order_by`
 * and stored in the `criteria_tab` column.
 */
enum class ExplorationCriteriaTab(val value: String) {
    HOT("hot"),
    NEW("new"),
    DISCUSSED("discussed"),
    FEATURED("featured"),
    HOTTEST_ALL_TIME("hottest_all_time"),
    HOTTEST_YEAR("hottest_year"),
    HOTTEST_MONTH("hottest_month"),
    HOTTEST_WEEK("hottest_week"),
    DEALS("deals"),
    VOUCHERS("vouchers"),
    DISCUSSIONS("discussions"),
    FEEDBACK("feedback"),
    ALL("all"),
    ALL_THREADS("all_threads"),
    ALL_DEALS("all_deals"),
    TODAY_DEALS("today_deals"),
    WEEK_DEALS("week_deals"),
    MONTH_DEALS("month_deals"),
    ALL_TIMES_DEALS("all_times_deals"),
    MERCHANT_DEALS("merchant_deals"),
    MERCHANT_DISCUSSIONS("merchant_discussions"),
    USER_DISCUSSIONS("user_discussions");

    companion object {
        fun isValid(value: String?): Boolean = entries.any { it.value == value }

        fun fromValue(value: String): ExplorationCriteriaTab = entries.first { it.value == value }
    }
}
