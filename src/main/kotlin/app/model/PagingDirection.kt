package app.model

/** Direction in which a page is requested relative to a sort value. */
enum class PagingDirection {
    START,
    END
}
