/*
 * Reads the user's stored badges from the sponsored store and maps each row to a BadgeLight,
 * wrapping the earned time in a DateValue.
 */
package app.database

import badge.BadgeLight
import date.DateValue

internal class LoadUserBadges(private val userId: Long) {
    suspend operator fun invoke(bundle: SponsoredBundle): List<BadgeLight> {
        return bundle.sponsoredStore.loadUserBadges(userId).map {
            BadgeLight(
                id = it.badgeId,
                earnedDateInMilliseconds = DateValue(it.earned),
                currentProgress = it.currentProgress,
                neededProgress = it.neededProgress
            )
        }
    }
}
