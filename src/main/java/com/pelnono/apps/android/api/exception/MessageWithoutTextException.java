/*
 * Exception acting as its own CompletionListener; onComplete sends conversationId and messageId
 * entries to ErrorReporter, both set to 0, and getError returns itself.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class MessageWithoutTextException extends Exception implements CompletionListener {
    @Override
    public final void onComplete() {
        ErrorReporter.putLong(0L, "APP PARAM", "conversationId");
        ErrorReporter.putLong(0L, "APP PARAM", "messageId");
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
