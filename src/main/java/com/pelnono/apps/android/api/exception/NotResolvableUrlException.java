/*
 * Self-reporting exception; onComplete sends a url entry with a null value under the URL label,
 * and getError returns itself.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class NotResolvableUrlException extends Exception implements CompletionListener {
    @Override
    public final void onComplete() {
        ErrorReporter.putString("URL", "url", null);
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
