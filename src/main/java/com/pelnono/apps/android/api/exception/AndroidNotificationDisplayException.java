/*
 * Wraps a cause and serves as its own CompletionListener; getError returns this exception and
 * onComplete does nothing.
 */
package com.pelnono.apps.android.api.exception;

import app.async.CompletionListener;

public final class AndroidNotificationDisplayException extends Exception implements CompletionListener {
    public AndroidNotificationDisplayException(final Throwable cause) { super(cause); }

    @Override public final Throwable getError() { return this; }

    @Override
    public final void onComplete() {

    }
}
