package app.exploration2

/** The two pages of an exploration list with tabs, by their position in the pager. */
enum class TabPosition(val position: Int) {
    FIRST(0),
    SECOND(1),
}
