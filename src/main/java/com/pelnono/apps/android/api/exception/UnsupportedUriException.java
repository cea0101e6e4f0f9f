/*
 * Message-less exception serving as its own CompletionListener; getError returns itself, while
 * onComplete throws instead of reporting anything.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

public class UnsupportedUriException extends Exception implements CompletionListener {
    public UnsupportedUriException() {
        super();
    }

    @Override
    public final void onComplete() {
        // always ends in a NullPointerException
        throw null;
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
