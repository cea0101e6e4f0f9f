package app.network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the User-Agent of every API request to the app's identity, in the form the legacy client
 * (ApiHttpClient.setUserAgent) sends: "<application id> ANDROID [v<version>] [<sdk> | <model>]
 * [@<density>x]".
 */
class UserAgentInterceptor(
    val applicationId: String,
    val versionName: String,
    val versionCode: Int,
    val model: String,
    val screenDensity: Float,
) : Interceptor {

    val userAgent: String =
        "$applicationId ANDROID [v$versionName] [${Build.VERSION.SDK_INT} | $model] [@${screenDensity}x]"

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
