package app.display

/** What a button or row runs when clicked. */
typealias ClickAction = () -> Unit
