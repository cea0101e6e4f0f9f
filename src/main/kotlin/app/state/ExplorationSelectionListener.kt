package app.state

/**
 * A screen that hears when the user taps the tab it is already showing.
 */
interface ExplorationSelectionListener {
    /** The shown tab was tapped again; screens with nothing to redo keep this as it is. */
    fun onReselected() {
    }
}
