package app.model

/**
 * A tab of the main thread list, as configured by its [value]; HOTTEST becomes a hottest criteria
 * tab for the chosen time frame.
 */
enum class MainStartTab(val value: String) {
    HOT("hot"),
    NEW("new"),
    DISCUSSED("discussed"),
    FEATURED("featured"),
    HOTTEST("hottest");

    companion object {
        fun findMatchByValue(value: String): MainStartTab = entries.first { it.value == value }
    }
}
