package app.display

/** Side of a text an icon is drawn on. */
enum class IconPosition {
    START,
    END
}
