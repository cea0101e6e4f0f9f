/*
 * Pairs an application context with a provider whose value the loaders cast to DealsPreferences.
 */
package preferences;

import android.content.Context;

import javax.inject.Provider;

public final class PreferencesContext {
    public final Context appContext;
    public final Provider preferencesProvider;

    public PreferencesContext(Context context, Provider delegateProvider) {
        this.preferencesProvider = delegateProvider;
        // Keeps the application context of the given context, not the context itself.
        this.appContext = context.getApplicationContext();
    }
}
