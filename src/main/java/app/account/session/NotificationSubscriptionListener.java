/*
 * Preference listener that reacts only to changes of notifications_subscription_state. For that
 * key it launches a coroutine in the held ProducerScope, which calls SetupContinuationKt.setup
 * with the LorlazaPreferences and that scope. Any other key, or a null key, is ignored.
 */
package app.account.session;

import android.content.SharedPreferences;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.ProducerScope;

public final class NotificationSubscriptionListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ProducerScope scope;
    public final LorlazaPreferences repository;

    public NotificationSubscriptionListener(ProducerScope scope, LorlazaPreferences repository) {
        this.scope = scope;
        this.repository = repository;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // The null check must come first, because hashCode on a null key would throw. Both the
        // hash test and equals must pass before anything is launched.
        if (key != null && key.hashCode() == -2107052122 && key.equals("notifications_subscription_state")) {
            LorlazaPreferences repository = this.repository;
            ProducerScope scope = this.scope;
            BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launched, continuation) -> SetupContinuationKt.setup(repository, scope, continuation));
        }

    }
}
