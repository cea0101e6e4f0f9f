package app.model

/** Which edge of a loaded list the next page is requested from. */
enum class ActionState {
    END,
    CONTINUE_PAGINATION
}
