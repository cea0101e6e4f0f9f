/*
 * Snackbar model that adds swipe and dismiss-action flags to the base fields. Duration defaults to
 * 0, and the generated equals also compares both flags.
 */
package app.display

import app.snackbar.SnackbarModel

data class ComposeSnackbar(
    override val text: ResourceReference,
    override val duration: Int = 0,
    override val actionButton: ActionButton? = null,
    val swipeable: Boolean = true,
    val withDismissAction: Boolean = false
) : SnackbarModel() {

    /**
     * Prints the label "Compose" in place of the class name.
     */
    override fun toString(): String =
        "Compose(text=$text, duration=$duration, actionButton=$actionButton, swipeable=$swipeable, withDismissAction=$withDismissAction)"
}
