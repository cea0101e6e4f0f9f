/*
 * Plain exception doubling as a CompletionListener that returns itself as the error and does
 * nothing on completion.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

public class GroupBadFormatException extends Exception implements CompletionListener {
    @Override
    public final void onComplete() {
    }

    @Override
    public final Throwable getError() {
        return this;
    }
}
