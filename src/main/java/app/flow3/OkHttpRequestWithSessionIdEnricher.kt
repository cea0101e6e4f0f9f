/*
 * Implements Transform for OkHttp requests by blocking the calling thread on the suspending
 * enrichment. It must not be called where blocking is not allowed.
 */
package app.flow3

import okhttp3.Request
import kotlinx.coroutines.runBlocking

data class RequestWithSessionIdEnricher(
    val getAnalyticSessionUseCase: StateHolder,
) : Transform<Request> {
    override fun invoke(request: Request): Request =
        runBlocking {
            OkHttpEnrichRequestCoroutine(
                enricher = this@RequestWithSessionIdEnricher,
                request = request,
            ).invoke()
        }
}
