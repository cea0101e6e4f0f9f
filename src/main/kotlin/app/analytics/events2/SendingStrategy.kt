package app.analytics.events2

/** How a tracking event is sent: always, or not again while the same event was sent recently. */
enum class SendingStrategy {
    NONE,
    NO_DUPLICATE,
}
