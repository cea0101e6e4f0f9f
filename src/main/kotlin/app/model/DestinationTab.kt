package app.model

/**
 * The tab a destination opens. DestinationIntents maps tabs by the ordinal (6 hot and 12 new for an
 * event, 7 to 10 the hottest time frames on Home, ...), so the order is fixed. [value] is the API and
 * database form.
 */
enum class DestinationTab(val value: String) {
    ACTIVITY("activity"),
    BADGES("badges"),
    DEALS("deals"),
    DISCUSSED("discussed"),
    DISCUSSIONS("discussions"),
    FEATURED("featured"),
    HOT("hot"),
    HOTTEST_DAY("hottest_day"),
    HOTTEST_MONTH("hottest_month"),
    HOTTEST_OVERALL("hottest_overall"),
    HOTTEST_WEEK("hottest_week"),
    MERCHANTS("merchants"),
    NEW("new"),
    UNKNOWN("unknown")
}
