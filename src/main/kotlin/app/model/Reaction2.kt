package app.model

/** A reaction a user can leave on a comment; stored by name. */
enum class Reaction2 {
    LIKE,
    FUNNY,
    HELPFUL
}
