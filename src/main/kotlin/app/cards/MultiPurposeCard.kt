package app.cards

/**
 * The cards the multi-purpose card layout shows. The first fifteen are the tutorial cards in the
 * order of TutorialCardItem's cardType (0..13, then the reminders card it shows for any other
 * value); SHOW_TRANSPARENCY_ONBOARDING is the popover MainActivityCallback shows on a fresh install.
 */
enum class MultiPurposeCard {
    SHARE_INTENT,
    NEW_KEYWORD_HEADER,
    CUSTOM_APP_ICON,
    CUSTOMIZE,
    HIGHLIGHTS,
    IMPROVED_NOTIFICATIONS,
    MULTILINGUAL,
    MULTI_STEP,
    NEW_NAVIGATION,
    NEW_SEARCH,
    NIGHT_MODE,
    PRICE_COMPARISON,
    REPLIES,
    TEMPERATURE_ALERTS,
    REMINDERS,
    SHOW_TRANSPARENCY_ONBOARDING,
}
