/*
 * Field-less exception that is its own CompletionListener, returning itself from getError and
 * doing nothing on completion.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

public class NullContextException extends Exception implements CompletionListener {

    @Override
    public final void onComplete() {}

    @Override
    public final Throwable getError() {
        return this;
    }
}
