/*
 * Reads the saved subscription state once and sends it to producerScope as an OnboardingStep, or
 * null when nothing is stored.
 */
package app.account.session

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext
import notifications.lorlaza.OnboardingStep

suspend fun LorlazaPreferences.setup(producerScope: ProducerScope<OnboardingStep?>) {
    val loyaltyTier = withContext(
            context = Dispatchers.Default,
    ) {
        val tier = withContext(Dispatchers.IO) {
            preferences.getString("notifications_subscription_state", null)
        }
        // A missing or empty string gives null; any other text must match an OnboardingStep
        // constant name exactly, since valueOf throws otherwise.
        if (tier.isNullOrEmpty()) {
            null
        } else {
            OnboardingStep.valueOf(tier)
        }
    }

    producerScope.send(loyaltyTier)
}
