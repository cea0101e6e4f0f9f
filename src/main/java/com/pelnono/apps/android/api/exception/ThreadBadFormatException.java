/*
 * Exception acting as its own CompletionListener; onComplete records threadId, threadTypeId and
 * userId as 0 under APP PARAM before the throw, so those entries are written first, and getError
 * returns itself.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class ThreadBadFormatException extends Exception implements CompletionListener {
    @Override
    public final void onComplete() {
        ErrorReporter.putLong(0L, "APP PARAM", "threadId");
        ErrorReporter.putLong(0L, "APP PARAM", "threadTypeId");
        ErrorReporter.putLong(0L, "APP PARAM", "userId");
        // always ends in a NullPointerException
        throw null;
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
