/*
 * Holds validation and conversion functions for user payloads, each picked by an index and exposed
 * from the companion under a typed signature. Because of the unchecked casts, a caller passing
 * other argument types gets a ClassCastException inside invoke, not at the cast.
 */
package app.network.api

import com.pelnono.network.apirepresentation.TrackingPixelUrlApiRepresentation
import com.pelnono.network.apirepresentation.UserActionApiRepresentation
import com.pelnono.network.apirepresentation.UserAdditionalDataApiRepresentation
import com.pelnono.network.apirepresentation.UserFullApiRepresentation
import com.pelnono.network.apirepresentation.isValid
import com.pelnono.network.apirepresentation.toData
import zenmevia.BadgeUserListAndTrackingPixelAdditionalData
import com.pelnono.network.apirepresentation.BadgeUserApiRepresentation

/**
 * One invoke serves several roles, chosen by index. Indices 0, 1 and 3 return a Boolean check,
 * index 2 returns a converted badge list, and any other index returns Unit.
 */
internal class UserValidators(private val index: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> (p1 as List<UserFullApiRepresentation>).isValid()
            1 -> (p1 as List<UserActionApiRepresentation>).isValid()
            // This branch converts instead of validating: the badge list and the tracking pixel
            // become a BadgeUserListAndTrackingPixel.
            2 -> {
                val response = p1 as BadgeUserListAndTrackingPixelAdditionalData
                BadgeUserListAndTrackingPixel(
                    badgeUserList = (response.badgeUserListApiRepresentation as List<BadgeUserApiRepresentation>).toData(),
                    trackingPixelUrl = response.trackingPixelUrlApiRepresentation.toData()
                )
            }
            // Missing additional data counts as valid. A valid profile with p2 null gives true,
            // and a non-null p2 must pass its own isValid.
            3 -> (p1 as UserFullApiRepresentation).isValid() &&
                    ((p2 as UserAdditionalDataApiRepresentation?)?.isValid() ?: true)

            else -> Unit
        }
    }

    /**
     * The casts only change the declared function type. At runtime each value stays a
     * UserValidators instance taking two arguments of type Any?.
     */
    @Suppress("UNCHECKED_CAST")
    companion object {
        val userFullListValidator =
            UserValidators(0) as (List<UserFullApiRepresentation>, Void?) -> Boolean
        val userActionListValidator =
            UserValidators(
                1
            ) as (List<UserActionApiRepresentation>, TrackingPixelUrlApiRepresentation?) -> Boolean
        val userBadgeValidator =
            UserValidators(2) as (BadgeUserListAndTrackingPixelAdditionalData, Void?) -> BadgeUserListAndTrackingPixel
        val userFullAndAdditionalValidator =
            UserValidators(
                3
            ) as (UserFullApiRepresentation, UserAdditionalDataApiRepresentation?) -> Boolean
        val unitValidator =
            UserValidators(4) as (Unit, Any?) -> Unit
    }

}
