package app.model

/** Hottest thread order for a time frame; declared in the order of the time frames it comes from. */
enum class ThreadOrder(val value: String) {
    HOTTEST_OVERALL("hottest_overall"),
    HOTTEST_DAY("hottest_day"),
    HOTTEST_WEEK("hottest_week"),
    HOTTEST_MONTH("hottest_month")
}
