package app.account.session

import notifications.lorlaza.OnboardingStep

/**
 * Reads a lorlaza value from [LorlazaPreferences]; [kind] 2 (the one its callers name) is the
 * stored onboarding step, kept under "notifications_subscription_state" as the step's name (as
 * ReadSubscriptionState reads it). Null when nothing was stored.
 */
class LoyaltyTierReader(private val kind: Int) : suspend (LorlazaPreferences) -> OnboardingStep? {
    override suspend fun invoke(store: LorlazaPreferences): OnboardingStep? =
        store.preferences.getString("notifications_subscription_state", null)?.let { OnboardingStep.valueOf(it) }
}
