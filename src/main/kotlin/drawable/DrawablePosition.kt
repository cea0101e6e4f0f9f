package drawable

/** The side of a TextView that a [CompoundDrawableTarget] puts its drawable on. */
enum class DrawablePosition {
    START,
    END
}
