/*
 * Stores a shared preference key given at construction; onComplete reports that key under APP
 * PARAM with the key name shared preference key, and getError returns this exception.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class OnSharedPreferenceChangedNullResourcesException extends Exception implements CompletionListener {
    public final String sharedPreferenceKey;

    public OnSharedPreferenceChangedNullResourcesException(final String sharedPreferenceKey) {
        this.sharedPreferenceKey = sharedPreferenceKey;
    }

    @Override
    public final void onComplete() {
        ErrorReporter.putString("APP PARAM", "shared preference key", this.sharedPreferenceKey);
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
