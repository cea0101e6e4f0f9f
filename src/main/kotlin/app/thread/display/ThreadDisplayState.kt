package app.thread.display

/**
 * Whether a thread list card shows a live thread or an expired one; the card delegates take it by
 * ordinal (0 active, 1 expired: the expired card uses its own view type and the expired theme).
 */
enum class ThreadDisplayState {
    ACTIVE,
    EXPIRED,
}
