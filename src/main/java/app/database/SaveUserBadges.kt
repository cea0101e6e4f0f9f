/*
 * Turns BadgeLight values into UserBadgeEntity rows for one user and stores them with a single
 * insertAll call on the sponsored store.
 */
package app.database

import app.entity.UserBadgeEntity
import badge.BadgeLight

internal class SaveUserBadges(
    private val badges: List<BadgeLight>, private val userId: Long
) {
    suspend operator fun invoke(bundle: SponsoredBundle) {
        // Missing progress values and earned dates are stored as 0, and position records each
        // badge's index in the input list.
        bundle.sponsoredStore.insertAll(
            badges.mapIndexedTo(ArrayList()) { idx, badge ->
                UserBadgeEntity(
                    /* badgeId = */ badge.id,
                    /* userId = */ userId,
                    /* currentProgress = */ badge.currentProgress ?: 0,
                    /* earned = */ badge.earnedDateInMilliseconds?.millis ?: 0L,
                    /* neededProgress = */ badge.neededProgress ?: 0,
                    /* position = */ idx
                )
            }
        )
    }
}
