/*
 * Sends one Attribution through the helper's event transmitter, as an AttributionEvent built by
 * copying each of its eight fields under the same name.
 */
package app.attribution

import app.analytics.event.AttributionEvent
import helpers.AdjustHelper

class SendAttributionContinuation(
    private val attributionStore: AdjustHelper,
    private val attribution: Attribution
) {
  /**
   * Suspending, so it runs only inside a coroutine and returns once transmit returns; null fields
   * stay null in the event, with nothing filtered or defaulted.
   */
  suspend operator fun invoke() {
    attributionStore.eventTransmitter.transmit(
        AttributionEvent(
            trackerToken = attribution.trackerToken,
            trackerName = attribution.trackerName,
            network = attribution.network,
            campaign = attribution.campaign,
            adGroup = attribution.adGroup,
            creative = attribution.creative,
            clickLabel = attribution.clickLabel,
            adId = attribution.adId
        )
    )
  }
}
