package app.flow3

import app.paging2.Failure
import app.paging2.Success
import app.compose.widgets.UiHelpers
import http.OkHttpRequest
import app.logging.LogCategory
import app.threaddetail2.Logger

class OkHttpEnrichRequestCoroutine(
    val enricher: OkHttpRequestWithSessionIdEnricher,
    val request: OkHttpRequest,
) {
    suspend fun invoke(): OkHttpRequest {
        val sessionResult =
            enricher.getAnalyticSessionUseCase.invoke()
        val enriched = when (sessionResult) {
            is Success -> {
                // The request is rebuilt with the header instead of changed in place. With no
                // session the original request is kept.
                val newRequest = sessionResult.value?.let { session ->
                    Logger.logMessage(
                        LogCategory.API_CALL,
                        "OkHttpEnrichRequestWithSessionEnricher",
                        "--> header = session_id = ${session.uuid}",
                        null,
                    )
                    request.newBuilder().apply {
                        setHeader("session_id", session.uuid)
                    }.buildRequest()
                } ?: request

                Success(newRequest)
            }

            is Failure -> sessionResult
        }
        // On a failed lookup the unmodified request is the fallback passed to getOrDefault.
        return UiHelpers.getOrDefault(enriched, request)
    }
}
