package helpers

import analytics2.EventTransmitter
import app.attribution.Attribution
import app.attribution.SendAttributionContinuation
import com.adjust.sdk.AdjustAttribution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends each attribution that Adjust reports to the app's analytics, as an attribution event
 * through [eventTransmitter], on [scope].
 */
class AdjustHelper(
    val scope: CoroutineScope,
    val eventTransmitter: EventTransmitter,
) {
    fun onAttributionChanged(attribution: AdjustAttribution?) {
        if (attribution == null) return
        val converted = Attribution(
            trackerToken = attribution.trackerToken,
            trackerName = attribution.trackerName,
            network = attribution.network,
            campaign = attribution.campaign,
            adGroup = attribution.adgroup,
            creative = attribution.creative,
            clickLabel = attribution.clickLabel,
            adId = attribution.adid,
        )
        scope.launch { SendAttributionContinuation(this@AdjustHelper, converted)() }
    }
}
