package app.model

/** A reaction a user can leave on a comment; stored by name, [value] is the API form (user_reaction_type). */
enum class Reaction2(val value: String) {
    LIKE("like"),
    FUNNY("funny"),
    HELPFUL("helpful")
}
