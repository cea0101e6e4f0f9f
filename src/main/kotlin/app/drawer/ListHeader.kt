package app.drawer

/** The header row at the top of the navigation drawer. */
class ListHeader : NavigationDrawerDisplayModel() {
    override fun getTimeMillis(): Long = -1L
}

/** A divider row between two drawer entries; all dividers are the same row. */
object ListDivider : NavigationDrawerDisplayModel() {
    override fun getTimeMillis(): Long = -2L
}
