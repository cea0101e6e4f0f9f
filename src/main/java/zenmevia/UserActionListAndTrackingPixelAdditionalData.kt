package zenmevia

import com.pelnono.network.apirepresentation.TrackingPixelUrlApiRepresentation

/**
 * Pairs a user action list with its tracking pixel; list elements are untyped.
 */
internal data class UserActionListAndTrackingPixelAdditionalData(
        val userActionListApiRepresentation: List<*>,
        val trackingPixelUrlApiRepresentation: TrackingPixelUrlApiRepresentation
)
