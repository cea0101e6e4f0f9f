package app.comment.model

/** Side of a label an icon is drawn on. */
enum class Alignment {
    START,
    END,
}
