/*
 * Carries the name, label and value of a push-notification setting and is its own
 * CompletionListener. getError returns this exception, and onComplete hands all three fields to
 * ErrorReporter under the APP PARAM label, one call per field.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class InvalidPushNotificationSettingsException extends Exception implements CompletionListener {
    public final String settingsName;
    public final String settingsLabel;
    /**
     * Boxed Boolean, so the value may be null and is passed to ErrorReporter as given.
     */
    public final Boolean settingsValue;

    public InvalidPushNotificationSettingsException(
            final String settingsName,
            final String settingsLabel,
            final Boolean settingsValue
    ) {
        this.settingsName = settingsName;
        this.settingsLabel = settingsLabel;
        this.settingsValue = settingsValue;
    }

    @Override
    public final void onComplete() {
        ErrorReporter.putString("APP PARAM", "settingsName", this.settingsName);
        ErrorReporter.putString("APP PARAM", "settingsLabel", this.settingsLabel);
        ErrorReporter.putBoolean("APP PARAM", "settingsValue", this.settingsValue);
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
