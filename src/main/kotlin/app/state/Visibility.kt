package app.state

/**
 * Whether something (the on-screen keyboard) is shown.
 */
enum class Visibility {
    VISIBLE,
    HIDE,
}
