package display.model

/**
 * What a navigation bar button does. The button renderer branches on the ordinal: 0 goes back,
 * 1 goes forward, 2 and 3 finish the form.
 */
enum class ButtonAction {
    BACK,
    NEXT,
    SUBMIT,
    UPDATE
}
