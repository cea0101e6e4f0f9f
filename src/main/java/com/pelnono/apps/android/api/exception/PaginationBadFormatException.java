/*
 * Holds a pagination string and, in onComplete, reports it under the REQUEST label rather than APP
 * PARAM; getError returns the exception itself.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

import reporting.ErrorReporter;

public class PaginationBadFormatException extends Exception implements CompletionListener {
    public final String pagination;

    public PaginationBadFormatException(final String pagination) {
        this.pagination = pagination;
    }

    @Override
    public final void onComplete() {
        ErrorReporter.putString("REQUEST", "pagination", pagination);
    }

    @Override public final Throwable getError() { return this; }
}
