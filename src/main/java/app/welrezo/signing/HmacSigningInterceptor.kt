/*
 * Signs each outgoing request with an HMAC. First a timestamp in seconds is added as a query
 * parameter. Then the encoded path and query are signed with the configured algorithm, and the
 * signature is appended as one more parameter. If any step throws, for example an unknown signing
 * algorithm, the error is logged and the untouched request is sent.
 */
package app.welrezo.signing

import app.content.contracts.WelrezoConfigurationProvider
import app.encoding.toSafeBase64Encoded
import app.logging.LogCategory
import app.paging2.Marker
import app.threaddetail2.Logger
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class HmacSigningInterceptor(
    private val marker: Marker,
    private val configurationProvider: WelrezoConfigurationProvider
) : Interceptor {
    private val privateToken: String = "WELREZO_PRIVATE_TOKEN_PLACEHOLDER"

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        try {
            val mac = Mac.getInstance(configurationProvider.signingMethod)
            val secretKey = SecretKeySpec(privateToken.toByteArray(), configurationProvider.signingMethod)
            mac.init(secretKey)
            val parsedUrlBuilder = request.url.newBuilder()
            parsedUrlBuilder.addQueryParameter(
                name = configurationProvider.timestampParameterKey,
                value = marker.currentTime(TimeUnit.SECONDS).toString()
            )
            val parsedUrl = parsedUrlBuilder.build()
            // The signed text is the encoded path, a question mark and the whole encoded query,
            // timestamp included. With timestamp key t and time 1000, the URL /v1/x?q=a is signed
            // as /v1/x?q=a&t=1000. The query is never empty here because the timestamp was just
            // added.
            val parametersWithoutSign = "${parsedUrl.encodedPath}?${parsedUrl.encodedQuery}"
            val signature = mac.doFinal(parametersWithoutSign.toByteArray()).toSafeBase64Encoded()
            val requestBuilder = request.newBuilder()
            val urlBuilder = parsedUrl.newBuilder()
            // The signature is added after signing, so it covers every other parameter but not
            // itself.
            urlBuilder.addQueryParameter(configurationProvider.signParameterKey, signature)
            requestBuilder.url(urlBuilder.build())
            request = requestBuilder.build()
        } catch (e: Exception) {
            Logger.error(
                LogCategory.WELREZO,
                "HmacSigningInterceptor",
                "Could not sign welrezo request: \nUrl: ${request.url}",
                e
            )
        }
        // request holds the signed copy only if every step succeeded, because it is reassigned as
        // the last step of the try block.
        return chain.proceed(request)
    }
}
