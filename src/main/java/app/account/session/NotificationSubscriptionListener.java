package app.account.session;

import android.content.SharedPreferences;

import app.core.concurrent.CoroutineLauncher;
import app.core.signal.UpdateSignal;

/**
 * Relaunches setup whenever the notification subscription state preference changes.
 */
public final class NotificationSubscriptionListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final UpdateSignal scope;
    public final LorlazaPreferences repository;

    public NotificationSubscriptionListener(UpdateSignal scope, LorlazaPreferences repository) {
        this.scope = scope;
        this.repository = repository;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // The hash test is a cheap pre-check; equals still decides. A null key, which Android
        // sends when preferences are cleared, is ignored.
        if (key != null && key.hashCode() == -2107052122 && key.equals("notifications_subscription_state")) {
            LorlazaPreferences repository = this.repository;
            UpdateSignal scope = this.scope;
            // A fresh SetupContinuation per change runs setup again against the same scope and
            // repository.
            CoroutineLauncher.launch(scope, null, null, new SetupContinuation(scope, repository, null), 3);
        }

    }
}
