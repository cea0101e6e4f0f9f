package analytics2

import app.logging.LogCategory
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.ServerError
import app.threaddetail2.Logger

class AnalyticsEventTransmission(
    private val holder: ReportApiImpl,
    private val eventMap: Map<String, String>
) {
    suspend fun transmit(): AbstractTask {
        // The whole map is sent as-is; only the response status decides success.
        val transmissionResponse = holder.api.reportAnalyticsEvent(eventMap)

        if (!transmissionResponse.isSuccessful) {
            Logger.error(LogCategory.ANALYTICS, "AnalyticsTransmitter", "Analytics event transmission failed!")

            // Failure is returned as a Failure value instead of being thrown, so the caller decides
            // whether to retry.
            return Failure(ServerError)
        }

        return Success(Unit)
    }
}
