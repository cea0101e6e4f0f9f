package app.database

internal class SaveUserBadges(
    private val badges: List<BadgeLight>, private val userId: Long
) {
    suspend operator fun invoke(bundle: SponsoredBundle) {
        bundle.sponsoredStore.insertAll(
            badges.mapIndexed { idx, badge ->
                UserBadgeEntity(
                    name = badge.badgeName,
                    userId = userId,
                    iconPosition = badge.badgePositionX ?: 0,
                    description = badge.badgeDescription?.value ?: 0L,
                    iconVerticalIndex = badge.badgePositionY ?: 0,
                    position = idx
                )
            }
        )
    }
}
