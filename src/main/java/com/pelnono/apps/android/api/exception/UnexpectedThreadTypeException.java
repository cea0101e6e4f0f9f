/*
 * onComplete files its entries under REQUEST rather than APP PARAM: threadId and threadTypeId as 0
 * and userId as a null string. getError returns this exception.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class UnexpectedThreadTypeException extends Exception implements CompletionListener {
    @Override
    public final void onComplete() {
        ErrorReporter.putLong(0L, "REQUEST", "threadId");
        ErrorReporter.putLong(0L, "REQUEST", "threadTypeId");
        ErrorReporter.putString("REQUEST", "userId", null);
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
