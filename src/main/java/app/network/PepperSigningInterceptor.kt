package app.network

import app.account.session.AuthenticatedUserRepository
import app.auth.TokenPair
import app.auth.loadTokens
import app.threaddetail2.Logger
import app.logging.LogCategory
import app.paging2.Failure
import app.paging2.Success
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import oauth.signpost.exception.OAuthException
import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer
import java.io.IOException

/**
 * Sign requests with the OAuth consumer. The request header "sign_request_with_user_tokens" decides whether
 * the user tokens are used for signing (default: yes); the header is removed before the request is sent
 */
class PepperSigningInterceptor(
    private val signingState: OkHttpOAuthConsumer,
    private val tokenStore: AuthenticatedUserRepository,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()

        // Any value other than "true" or "false", including a missing header, falls back to
        // signing with user tokens.
        val signRequestWithUserTokens = when (req.header("sign_request_with_user_tokens")) {
            "true" -> true
            "false" -> false
            else -> true // default value: sign with user tokens
        }

        // Remove header from request, we don't want it to show up when we do the actual request
        val signableRequest = req.newBuilder().apply {
            // The control header is stripped before signing, so it is never signed and never sent.
            removeHeader("sign_request_with_user_tokens")
        }.build()

        val currentUrl = signableRequest.url.toString()

        val signedRequest = synchronized(signingState) {
            if (signRequestWithUserTokens) {
                // If the tokens can't be loaded, the consumer's token is cleared before signing.
                when (val result = tokenStore.loadTokens()) {
                    is Success -> {
                        val tokens = result.value as TokenPair?
                        if (tokens != null) {
                            val token = tokens.token
                            val tokenSecret = tokens.tokenSecret
                            Logger.info(LogCategory.API_CALL, TAG, "intercept() => setTokenWithSecret()")
                            signingState.setTokenWithSecret(token, tokenSecret)
                        } else {
                            // Tokens are cleared explicitly so a previous user's token isn't reused.
                            signingState.setTokenWithSecret(null, null)
                            Logger.warn(LogCategory.API_CALL, TAG, "intercept() => tokens are nulls, setTokenWithSecret(null, null) was called for '$currentUrl'")
                        }
                    }
                    is Failure -> {
                        signingState.setTokenWithSecret(null, null)
                        Logger.warn(LogCategory.API_CALL, TAG, "intercept() => impossible to retrieve tokens, setTokenWithSecret(null, null) was called for '$currentUrl'")
                    }
                }
            } else {
                signingState.setTokenWithSecret(null, null)
                Logger.warn(LogCategory.API_CALL, TAG, "intercept() => setTokenWithSecret() not called for '$currentUrl'")
            }

            try {
                // Signing mutates the shared consumer, so the token set above and sign() belong
                // together for each request.
                signingState.sign(signableRequest).unwrap() as Request
            } catch (e: OAuthException) {
                // OkHttp interceptors may only throw IOException for the call to fail normally, so the
                // signing error is wrapped.
                throw IOException("Could not sign request", e)
            }
        }
        return chain.proceed(signedRequest)
    }

    companion object {
        private const val TAG = "PepperSigningInterceptor"
    }
}
