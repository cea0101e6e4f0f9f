package state

/**
 * A screen whose content scrolls: the main screen resets it to its top when its bottom tab is
 * selected again.
 */
interface Scrollable {
    /** Scrolls back to the top. */
    fun reset()

    /** Whether the content can still scroll (more than its first item in view). */
    fun isScrollable(): Boolean

    /** Whether the content shows its first item, so it cannot scroll further up. */
    fun canScrollUp(): Boolean
}
