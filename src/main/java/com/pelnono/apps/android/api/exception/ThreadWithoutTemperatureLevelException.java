/*
 * The thread id given to the constructor is the one value onComplete reports, as threadId under
 * APP PARAM; putLong takes the value before label and key. getError returns itself.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class ThreadWithoutTemperatureLevelException extends Exception implements CompletionListener {
    public final long threadId;

    public ThreadWithoutTemperatureLevelException(final long threadId) {
        this.threadId = threadId;
    }

    @Override
    public final void onComplete() {
        ErrorReporter.putLong(this.threadId, "APP PARAM", "threadId");
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
