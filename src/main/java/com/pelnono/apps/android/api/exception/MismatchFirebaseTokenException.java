/*
 * Holds the local and remote Firebase tokens that disagreed and reports both on completion.
 * onComplete passes each token to ErrorReporter under APP PARAM with its own key, and getError
 * returns this exception.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class MismatchFirebaseTokenException extends Exception implements CompletionListener {

    public final String localToken;
    public final String remoteToken;

    public MismatchFirebaseTokenException(final String localToken, final String remoteToken) {
        this.localToken = localToken;
        this.remoteToken = remoteToken;
    }

    @Override
    public final void onComplete() {
        ErrorReporter.putString("APP PARAM", "firebase token local", this.localToken);
        ErrorReporter.putString("APP PARAM", "firebase token remote", this.remoteToken);
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
