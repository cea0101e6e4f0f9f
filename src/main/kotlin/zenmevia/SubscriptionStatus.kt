package zenmevia

/**
 * The user's Lorlaza subscription as the app models it: what LorlazaSubscriptionStatusMapper makes
 * of the API's status, and what the home and subscription mappers turn into an onboarding step.
 */
enum class SubscriptionStatus {
    SUBSCRIBED,
    UNSUBSCRIBED,
}
