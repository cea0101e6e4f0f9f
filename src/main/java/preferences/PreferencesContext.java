package preferences;

import android.content.Context;

import inject.DelegateProvider;

/**
 * Holds the application context so the loaders never retain an Activity.
 */
public final class PreferencesContext {
    public final Context appContext;
    public final DelegateProvider preferencesProvider;

    public PreferencesContext(Context context, DelegateProvider delegateProvider) {
        this.preferencesProvider = delegateProvider;
        this.appContext = context.getApplicationContext();
    }
}
