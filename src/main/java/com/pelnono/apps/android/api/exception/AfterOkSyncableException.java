/*
 * SyncableException subtype with three constructors, each passing straight through to the matching
 * superclass constructor.
 */
package com.pelnono.apps.android.api.exception;

public class AfterOkSyncableException extends SyncableException {

    public AfterOkSyncableException() {
        super();
    }

    public AfterOkSyncableException(final String message) {
        super(message);
    }

    public AfterOkSyncableException(final Throwable cause) {
        super(cause);
    }
}
