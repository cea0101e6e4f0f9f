/*
 * Wraps another exception and carries optional details that callers may set after construction.
 * onComplete always reports both Boolean flags, even while they are null, but reports start only
 * once it has been set; getError returns itself.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class RichContentException extends Exception implements CompletionListener {
    public Boolean sequenceAdded = null;
    public Boolean sequenceDeleted = null;
    public Integer start = null;

    public RichContentException(final Exception initialException) {
        super(initialException);
    }

    @Override
    public final void onComplete() {
        ErrorReporter.putBoolean("APP PARAM", "sequenceAdded", this.sequenceAdded);
        ErrorReporter.putBoolean("APP PARAM", "sequenceDeleted", this.sequenceDeleted);

        if (this.start != null) {
            ErrorReporter.putInt(this.start, "APP PARAM", "start");
        }
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
