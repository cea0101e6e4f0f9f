package zenmevia

import app.threads.list.User
import com.pelnono.network.apirepresentation.TrackingPixelUrlApiRepresentation

/**
 * Pairs a user action list with its tracking pixel; list elements are untyped.
 * [user] is the list's user, the one who acted.
 */
internal data class UserActionListAndTrackingPixelAdditionalData(
        val user: User,
        val userActionListApiRepresentation: List<*>,
        val trackingPixelUrlApiRepresentation: TrackingPixelUrlApiRepresentation
)
