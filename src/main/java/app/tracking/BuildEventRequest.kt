/*
 * Turns a composite tracking event into a pixel event whose URL carries a context marker, the
 * event name and parameters, the stored device id, the current user id and three privacy-choice
 * values. Besides the event itself, everything comes from the scrubber's key, client preferences
 * and scope views, read once per call.
 */
package app.tracking

import androidx.core.net.toUri
import app.privacy.model.UserPrivacyChoice.AUDIENCE_MEASUREMENT
import app.privacy.model.UserPrivacyChoice.BEHAVIORAL_ADVERTISING
import app.privacy.model.UserPrivacyChoice.FUNCTIONAL
import app.analytics.event.CompositeTrackingPixelEvent
import app.analytics.event.EventParamName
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
        // Uses the scrubber's key when the event has no base URL, and removes every userIdPattern
        // match before parsing.
        val uriBuilder = (event.baseUrl ?: userIdScrubber.key)
            .replace(UserIdScrubber.userIdPattern, "")
            .toUri()
            .buildUpon()
        uriBuilder.appendQueryParameter("context", "android_app")
        event.eventName?.let { uriBuilder.appendQueryParameter("event", it.value) }
        event.params?.forEach { uriBuilder.appendQueryParameter((it.key as EventParamName).value, it.value as String?) }
        // When the preference has never been stored, this still appends the parameter, as
        // device_id=-1.
        uriBuilder.appendQueryParameter(
            "device_id",
            userIdScrubber.client.preferences.getLong("device_id_from_server", -1L).toString()
        )
        userIdScrubber.scope.deviceIdView.value?.let { userId: Long ->
            uriBuilder.appendQueryParameter("user_id", userId.toString())
        }
        userIdScrubber.scope.itemView.value?.let { statuses ->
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
        // The suffix is glued on after building, so it is not encoded again; for example a built
        // URI ending in ?context=android_app plus suffix a=1 gives ...?context=android_app&a=1. A
        // null or empty suffix keeps the built URI.
        val baseUrl = event.encodedParamsSuffix.takeUnless {
            it.isNullOrEmpty()
        }?.let {
            "${uriBuilder.build()}&$it".toUri()
        } ?: uriBuilder.build()
        return TrackingPixelEvent(
            url = baseUrl.toString(),
            ocularContext = event.ocularContext,
            sendingStrategy = when (event.sendingStrategy) {
                SendingStrategy.NONE -> SendingStrategy.NONE
                SendingStrategy.NO_DUPLICATE -> SendingStrategy.NO_DUPLICATE
            }
        )
    }
}
