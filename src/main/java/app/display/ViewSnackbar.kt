/*
 * Snackbar model with an optional elevation that can be turned into a ComposeSnackbar.
 */
package app.display

import app.snackbar.SnackbarModel

data class ViewSnackbar(
    override val text: ResourceReference,
    override val duration: Int = 0,
    override val actionButton: ActionButton? = null,
    val elevation: Int? = null
) : SnackbarModel() {

    /**
     * Copies text, duration and action button, sets swipeable to true and turns off the dismiss
     * action. Elevation is dropped.
     */
    fun toCompose() = ComposeSnackbar(text
        , duration
        , actionButton
        , true
        , false
    )

    override fun toString(): String =
        "View(text=$text, duration=$duration, actionButton=$actionButton, elevation=$elevation)"
}
