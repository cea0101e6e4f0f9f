/*
 * Returns an OkHttp request with a session_id header taken from the current analytic session. A
 * null session or a failed lookup returns the request unchanged.
 */
package app.flow3

import app.paging2.Failure
import app.paging2.Success
import app.analytics.events2.AnalyticSession
import result.getOrDefault
import okhttp3.Request
import app.logging.LogCategory
import app.threaddetail2.Logger

class OkHttpEnrichRequestCoroutine(
    val enricher: RequestWithSessionIdEnricher,
    val request: Request,
) {
    suspend fun invoke(): Request {
        val sessionResult =
            enricher.getAnalyticSessionUseCase.getSession()
        val enriched = when (sessionResult) {
            is Success -> {
                val newRequest = (sessionResult.value as AnalyticSession?)?.let { session ->
                    Logger.log(
                        LogCategory.API_CALL,
                        "OkHttpEnrichRequestWithSessionEnricher",
                        "--> header = session_id = ${session.uuid}",
                        null,
                    )
                    // Request objects are immutable, so the header goes on a copy. header()
                    // replaces any value already set under that name.
                    request.newBuilder().apply {
                        header("session_id", session.uuid)
                    }.build()
                } ?: request

                Success(newRequest)
            }

            is Failure -> sessionResult
        }
        // On Failure, getOrDefault returns the original request, so network calls still go ahead
        // without a session.
        return enriched.getOrDefault(request)
    }
}
