package app.database

import app.model.outcome.DateValue

internal class LoadUserBadges(private val userId: Long) {
    suspend operator fun invoke(bundle: SponsoredBundle): List<BadgeLight> {
        // Stored badges map one to one onto light badges, keeping the order the store returns.
        return bundle.sponsoredStore.loadUserBadges(userId).map {
            BadgeLight(
                badgeName = it.name,
                badgeDescription = DateValue(it.description),
                badgePositionX = it.iconPosition,
                badgePositionY = it.iconVerticalIndex
            )
        }
    }
}
