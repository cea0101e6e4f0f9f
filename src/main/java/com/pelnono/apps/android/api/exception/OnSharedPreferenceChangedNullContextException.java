/*
 * Keeps the key of the shared preference whose change was being handled and, in onComplete,
 * reports it to ErrorReporter under APP PARAM as shared preference key; getError returns itself.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class OnSharedPreferenceChangedNullContextException extends Exception implements CompletionListener {
    public final String sharedPreferenceKey;

    public OnSharedPreferenceChangedNullContextException(final String sharedPreferenceKey) {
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
