/*
 * Sign-in client contract. Three methods, beginSignIn, getSignInIntent and signOut, return h_2.
 * getSignInCredentialFromIntent reads a credential from an Intent and may throw ApiException.
 */
package app.signin;

import N5.h_2;

import android.content.Intent;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;

public interface SignInClient {
    h_2 beginSignIn(BeginSignInRequest beginSignInRequest);

    SignInCredential getSignInCredentialFromIntent(Intent intent) throws ApiException;

    h_2 getSignInIntent(GetSignInIntentRequest getSignInIntentRequest);

    h_2 signOut();
}
