package cylelia

/** How the TorveRa subscribe/unsubscribe menu item shows: hidden, or shown and usable. */
enum class TorveRaSubscriptionState {
    HIDDEN,
    ENABLED,
}
