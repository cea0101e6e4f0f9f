package notifications.lorlaza

/**
 * Result of a lorlaza notification subscription change, carrying the new onboarding step and the
 * message shown.
 */
data class LorlazaSubscriptionStateChangeResult(
  val subscriptionState: OnboardingStep,
  val messageTitle: String,
  val message: String,
)
