/*
 * Sends the current subscription state first, then keeps the producer open and relays preference
 * changes until the collector closes it.
 */
package app.account.session

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import notifications.lorlaza.OnboardingStep

suspend fun LorlazaPreferences.watchPreferences(producerScope: ProducerScope<OnboardingStep?>) {
    setup(producerScope)
    val listener = NotificationSubscriptionListener(producerScope, this)
    preferences.registerOnSharedPreferenceChangeListener(listener)
    // Unregisters the listener once the channel closes, so preferences stop calling into a
    // finished producer.
    producerScope.awaitClose {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
