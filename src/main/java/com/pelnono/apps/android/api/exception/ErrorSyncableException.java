/*
 * SyncableException subtype whose three constructors pass a message, a cause or nothing straight
 * to the superclass.
 */
package com.pelnono.apps.android.api.exception;

public class ErrorSyncableException extends SyncableException {
    public ErrorSyncableException() {
        super();
    }

    public ErrorSyncableException(final String message) {
        super(message);
    }

    public ErrorSyncableException(final Throwable cause) {
        super(cause);
    }
}
