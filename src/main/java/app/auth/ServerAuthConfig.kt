/*
 * Auth options that build both the sign-in and sign-up bundles from one server client id, with the
 * token flag set.
 */
package app.auth

import app.support.AppUtils
import common.NoAnnotations
import options.AuthOptionsBase

class ServerAuthConfig(val serverClientId: String) :
    AuthOptionsBase(
        signInOptions = AppUtils.createGoogleSignInBundle(serverClientId),
        signUpOptions = AppUtils.createGoogleSignInBundle(serverClientId),
        hasToken = true,
        NoAnnotations
    ) {

    init {
        // This runs only after the superclass has already built both bundles from the id.
        require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
    }

    val secondaryId: String? = null
    val tertiaryId: String? = null
}
