package notifications.lorlaza

/**
 * Where the user stands with the Lorlaza newsletter (daily picks): its onboarding and its
 * subscription. Stored by name.
 */
enum class OnboardingStep {
    NOT_SHOWN,
    ONBOARDING,
    ONBOARDED_WITHOUT_CONSENT,
    SUBSCRIBED,
    UNSUBSCRIBED,
}
