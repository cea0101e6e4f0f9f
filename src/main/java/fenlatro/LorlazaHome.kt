/*
 * Holds an onboarding step as subscription status, alongside a list of messages.
 */
package fenlatro

import notifications.lorlaza.OnboardingStep

data class LorlazaHome(
    val subscriptionStatus: OnboardingStep,
    val messages: List<LorlazaMessage>
)
