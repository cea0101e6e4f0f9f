/*
 * Adds a session_id header to an HttpURLConnection from the current analytic session. The
 * connection is changed in place and returned.
 */
package app.flow3

import app.paging2.Failure
import app.paging2.Success
import app.analytics.events2.AnalyticSession
import result.getOrDefault
import app.logging.LogCategory
import app.threaddetail2.Logger
import java.net.HttpURLConnection

class LegacyRequestEnrichCoroutine(
    val enricher: LegacyRequestWithSessionIdEnricher,
    val connection: HttpURLConnection,
) {
    /**
     * A null session or a failed session lookup returns the connection without the header, because
     * getOrDefault supplies the connection for a Failure.
     */
    suspend fun invoke(): HttpURLConnection {
        val sessionResult =
            enricher.getAnalyticSessionUseCase.getSession()
        val enriched = when (sessionResult) {
            is Success -> {
                (sessionResult.value as AnalyticSession?)?.let { session ->
                    Logger.log(
                        LogCategory.API_CALL,
                        "LegacyEnrichRequestWithSessionEnricher",
                        "--> header = session_id = ${session.uuid}",
                        null,
                    )
                    // Replaces any existing session_id value. HttpURLConnection rejects this once
                    // the connection is connected.
                    connection.setRequestProperty("session_id", session.uuid)
                }
                Success(connection)
            }

            is Failure -> sessionResult
        }
        return enriched.getOrDefault(connection)
    }
}
