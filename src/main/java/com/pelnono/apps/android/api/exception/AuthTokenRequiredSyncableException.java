/*
 * SyncableException that always carries a fixed auth-token-required message.
 */
package com.pelnono.apps.android.api.exception;

public class AuthTokenRequiredSyncableException extends SyncableException {
    public AuthTokenRequiredSyncableException() {
        super("Auth token is required.");
    }
}
