package app.state

/**
 * A list screen that can tell whether its start is in view and go back to it when its tab is
 * tapped again.
 */
interface Collapsible {
    /** The first item is fully in view. */
    fun isAtTop(): Boolean

    /** All the content fits on screen: the first and the last item are both visible. */
    fun isContentFitting(): Boolean

    /** Goes back to the start of the list. */
    fun collapse()
}
