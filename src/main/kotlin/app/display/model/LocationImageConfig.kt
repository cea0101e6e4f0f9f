package app.display.model

/** A form field's display state as its focus handling reads it: whether it asks for the focus. */
data class LocationImageConfig(val shouldFocus: Boolean = false)
