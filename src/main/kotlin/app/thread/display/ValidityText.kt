package app.thread.display

import app.display.ColorSpec

/** The time validity text of a thread card: a plain text ([Text]) or a date ([Date]), with its colour. */
sealed class ValidityText {
    abstract fun displayColor(): ColorSpec
}
