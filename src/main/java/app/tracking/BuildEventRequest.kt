package app.tracking

import androidx.core.net.toUri
import app.privacy.PrivacyPurpose.AUDIENCE_MEASUREMENT
import app.privacy.PrivacyPurpose.BEHAVIORAL_ADVERTISING
import app.privacy.PrivacyPurpose.FUNCTIONAL
import app.analytics.event.CompositeTrackingPixelEvent
import app.tracking.event.SendingStrategyOption
import app.analytics.events2.SendingStrategy
import app.analytics.events2.TrackingPixelEvent

/**
 * Builds a [TrackingPixelEvent] for a [CompositeTrackingPixelEvent].
 */
class BuildEventRequest(
    private val event: CompositeTrackingPixelEvent,
    private val userIdScrubber: UserIdScrubber
) {
    operator fun invoke(): TrackingPixelEvent {
        // When the event has no baseUrl, the scrubber's key is used instead. In both cases the
        // user-id pattern is removed before parsing.
        val uriBuilder = (event.baseUrl ?: userIdScrubber.getKey())
            .replace(UserIdScrubber.userIdPattern, "")
            .toUri()
            .buildUpon()
        // Every request carries the same context value.
        uriBuilder.appendQueryParameter("context", "android_app")
        event.eventName?.let { uriBuilder.appendQueryParameter("event", it.value) }
        event.params?.forEach { uriBuilder.appendQueryParameter(it.key.value, it.value) }
        // -1 is sent when no device id from the server is stored.
        uriBuilder.appendQueryParameter(
            "device_id",
            userIdScrubber.client.getLong("device_id_from_server", -1L).toString()
        )
        // The user_id parameter is added only when a user id is known.
        userIdScrubber.store.userId.value?.let { userId: Long ->
            uriBuilder.appendQueryParameter("user_id", userId.toString())
        }
        // The st, sp and sf parameters are sent only when statuses exist. Each one carries the
        // status of one privacy purpose.
        userIdScrubber.store.statuses.value?.let { statuses ->
            uriBuilder.appendQueryParameter(
                "st", statuses[AUDIENCE_MEASUREMENT].toString()
            )
            uriBuilder.appendQueryParameter(
                "sp", statuses[BEHAVIORAL_ADVERTISING].toString()
            )
            uriBuilder.appendQueryParameter(
                "sf", statuses[FUNCTIONAL].toString()
            )
        }
        // A non-empty pre-encoded suffix is appended verbatim after '&' and skips parameter
        // encoding. For example, the suffix "a=1" gives "...context=android_app&...&a=1".
        val baseUrl = event.encodedParamsSuffix.takeUnless {
            it.isNullOrEmpty()
        }?.let {
            "${uriBuilder.build()}&$it".toUri()
        } ?: uriBuilder.build()
        return TrackingPixelEvent(
            baseUrl = baseUrl.toString(),
            ocularContext = event.ocularContext,
            sendingStrategy = when (event.sendingStrategy) {
                SendingStrategyOption.NONE -> SendingStrategy.NONE
                SendingStrategyOption.NO_DUPLICATE -> SendingStrategy.NO_DUPLICATE
            }
        )
    }
}
