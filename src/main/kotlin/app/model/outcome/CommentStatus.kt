package app.model.outcome

/** Moderation status of a comment; [value] is the API form. */
enum class CommentStatus(val value: String) {
    ACTIVE("activated"),
    MODERATED("moderated"),
    DELETED("deleted"),
    HIDDEN("hidden")
}
