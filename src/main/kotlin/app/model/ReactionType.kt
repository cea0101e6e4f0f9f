package app.model

/** A reaction a user can leave on a comment; stored by name, [value] is the API form (user_reaction_type). */
enum class ReactionType(val value: String) {
    LIKE("like"),
    FUNNY("funny"),
    HELPFUL("helpful")
}
