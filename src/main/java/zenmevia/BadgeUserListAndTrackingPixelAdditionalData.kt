/*
 * Bundles an untyped badge user list with the tracking pixel URL fetched alongside it.
 */
package zenmevia

import com.pelnono.network.apirepresentation.TrackingPixelUrlApiRepresentation

internal data class BadgeUserListAndTrackingPixelAdditionalData(
        val badgeUserListApiRepresentation: List<*>,
        val trackingPixelUrlApiRepresentation: TrackingPixelUrlApiRepresentation
)
