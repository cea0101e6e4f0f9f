/*
 * onComplete reports threadId and threadTypeId, both as 0, under APP PARAM; getError returns this
 * exception, which is its own CompletionListener.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class ThreadWithoutDescriptionException extends Exception implements CompletionListener {
    @Override
    public final void onComplete() {
        ErrorReporter.putLong(0L, "APP PARAM", "threadId");
        ErrorReporter.putLong(0L, "APP PARAM", "threadTypeId");
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
