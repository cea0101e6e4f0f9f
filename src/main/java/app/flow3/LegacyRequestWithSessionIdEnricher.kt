/*
 * Meets the synchronous Transform contract by blocking the calling thread until the suspending
 * session lookup finishes.
 */
package app.flow3

import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection

data class LegacyRequestWithSessionIdEnricher(
    val getAnalyticSessionUseCase: StateHolder,
) : Transform<HttpURLConnection> {
    override fun invoke(request: HttpURLConnection): HttpURLConnection =
        runBlocking {
            LegacyRequestEnrichCoroutine(
                enricher = this@LegacyRequestWithSessionIdEnricher,
                connection = request,
            ).invoke()
        }
}
