/*
 * Single-method contract that turns a SavePasswordRequest into an h_2 result.
 */
package app.signin;

import N5.h_2;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;

public interface PasswordSaver {
    h_2 savePassword(SavePasswordRequest savePasswordRequest);
}
