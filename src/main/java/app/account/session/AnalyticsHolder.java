/*
 * Immutable wrapper that carries one PreferencesContext, exposed through the public final
 * analytics field.
 */
package app.account.session;

import preferences.PreferencesContext;

public final class AnalyticsHolder {
    public final PreferencesContext analytics;

    public AnalyticsHolder(PreferencesContext analytics) {
        this.analytics = analytics;
    }
}
