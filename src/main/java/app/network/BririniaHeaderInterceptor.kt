package app.network

import app.threaddetail2.Logger
import app.logging.LogCategory
import preferences.ConfigurationStore
import app.store.BririniaLocalDataStore
import app.util.dataOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import java.util.regex.Pattern

/**
 * For thread and comment requests, when a bririnia token is already present in shared prefs:
 * ask the API to check for a bririnia and pass the returned timestamp to the bririnia store
 */
class BririniaHeaderInterceptor(
    private val bririniaService: BririniaLocalDataStore,
    private val configurationStore: ConfigurationStore,
) : Interceptor {

    private val bririniaPathPatterns = listOf(
        ".*/thread(/[0-9]+)?$",
        ".*/thread/[0-9]+/comments.*",
        ".*/comment/[0-9]+/children.*"
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        val path = req.url.encodedPath

        var hasBririnia: Boolean? = null

        for (pattern in bririniaPathPatterns) {
            // Patterns are compiled on every request; the first one that matches decides the
            // result.
            val p = Pattern.compile(pattern)
            val matcher = p.matcher(path)

            if (matcher.matches()) {
                // A missing token, an empty token or the "NO_BRIRINIA" marker leaves this false
                // or null, and the request is sent unchanged.
                hasBririnia = configurationStore
                    .currentBririniaToken()
                    .dataOrNull<String>()
                    ?.let { it.isNotEmpty() && it != "NO_BRIRINIA" }
                break
            }
        }

        if (hasBririnia != true) {
            return chain.proceed(req)
        }

        val response = chain.proceed(
            req.newBuilder()
                .header("Pepper-Check-Bririnia", "true")
                .build()
        )

        response.header("Pepper-Bririnia-Found")?.let {
            try {
                // A header that isn't a number is only logged; the response is still returned.
                val timestamp = java.lang.Long.parseLong(it)
                // The store update runs in the store's own scope, so it does not hold back the
                // response.
                bririniaService.scope.launch(Dispatchers.IO) {
                    bririniaService.dateOfLatestTimestamp(timestamp)
                }
            } catch (e: NumberFormatException) {
                Logger.debug(LogCategory.BRIRINIA, TAG, throwable = e)
            }
        }

        return response
    }

    companion object {
        private const val TAG = "BririniaHeaderInterceptor"
    }
}
