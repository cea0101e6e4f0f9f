package analytics2

import common.Go
import common.Stop
import common.Task
import errors.TransmissionError
import app.logging.LogCategory
import app.threaddetail2.Logger

class AnalyticsEventTransmitter2(
    private val holder: AnalyticsApiHolder,
    private val eventMap: Map<String, Any?>
) {
    suspend fun transmit(): Task<Unit> {
        // The whole map is sent as-is; only the response status decides success.
        val transmissionResponse = holder.api.sendEvent(eventMap)

        if (!transmissionResponse.a.d()) {
            Logger.error(LogCategory.ANALYTICS, "AnalyticsTransmitter", "Analytics event transmission failed!")

            // Failure is returned as a Stop value instead of being thrown, so the caller decides
            // whether to retry.
            return Stop(TransmissionError)
        }

        return Go(Unit)
    }
}
