package app.display

/** Which side of a text its icon stands on. */
enum class TextAlignment { START, END }
