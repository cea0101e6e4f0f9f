package cards

/** Whether the app-rating card is shown. */
enum class CardVisibility {
    SHOW_CARD,
    DONT_SHOW_CARD,
}
