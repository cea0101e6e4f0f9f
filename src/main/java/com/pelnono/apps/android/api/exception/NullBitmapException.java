/*
 * onComplete reports canvasWidth and canvasHeight as 0 under APP PARAM; getError returns this
 * exception.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class NullBitmapException extends Exception implements CompletionListener {
    @Override
    public final void onComplete() {
        // putInt takes the value first, then label and key, unlike putString.
        ErrorReporter.putInt(0, "APP PARAM", "canvasWidth");
        ErrorReporter.putInt(0, "APP PARAM", "canvasHeight");
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
