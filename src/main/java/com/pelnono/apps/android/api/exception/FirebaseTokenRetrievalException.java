/*
 * Message-carrying exception that acts as its own CompletionListener: getError returns this
 * exception and onComplete does nothing.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

public final class FirebaseTokenRetrievalException extends Exception implements CompletionListener {
    public FirebaseTokenRetrievalException(final String message) {
        super(message);
    }

    @Override
    public final void onComplete() { }

    @Override
    public final Throwable getError() {
        return this;
    }
}
