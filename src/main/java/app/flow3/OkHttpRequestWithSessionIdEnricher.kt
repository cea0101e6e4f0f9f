package app.flow3

import http.OkHttpRequest
import kotlinx.coroutines.runBlocking

data class OkHttpRequestWithSessionIdEnricher(
    val getAnalyticSessionUseCase: StateHolder,
) : Transform<OkHttpRequest> {
    /**
     * runBlocking holds the calling thread until the suspending session lookup and header step
     * finish.
     */
    override fun invoke(request: OkHttpRequest): OkHttpRequest =
        runBlocking {
            OkHttpEnrichRequestCoroutine(
                enricher = this@OkHttpRequestWithSessionIdEnricher,
                request = request,
            ).invoke()
        }
}
