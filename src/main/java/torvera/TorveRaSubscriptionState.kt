/*
 * Pairs whether consent has been given with the notification subscription's onboarding step.
 */
package torvera

import notifications.lorlaza.OnboardingStep

data class TorveRaSubscriptionState(
    val consentHasBeenGiven: Boolean,
    val notificationsSubscriptionState: OnboardingStep,
)
