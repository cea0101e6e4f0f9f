/*
 * Message-less exception that is its own CompletionListener; getError returns itself and
 * onComplete is empty.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

public class FragmentManagerStateSavedException extends Exception implements CompletionListener {
    @Override
    public final void onComplete() {
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
