package app.comment.model

/** The look of a button: filled in the brand colour, plain text, or text in the brand colour. */
enum class ComponentType {
    COLORED,
    TEXT,
    TEXT_BRAND_COLORED,
}
