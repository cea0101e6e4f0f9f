package app.feed.model

import app.network.api.BadgeUserListAndTrackingPixel
import app.network.api.UserFullAndHistory
import app.threads.list.User
import badge.BadgeLight

/** The fetched profile answer with the stored copy of its user (UserRemoteStoreImpl reads the user back). */
fun UserFullAndHistory.toUserResult(user: User): UserFullAndHistory = copy(userFull = user)

/** The stored badges (LoadUserBadges) as the answer's badge items: this version's answer holds light badges too. */
fun List<BadgeLight>.toBadgeItems(): List<BadgeLight> = toList()

/** The fetched badge answer with the stored badges in place of the fetched ones. */
fun BadgeUserListAndTrackingPixel.toBadgeList(badges: List<BadgeLight>): BadgeUserListAndTrackingPixel =
    copy(badgeUserList = badges)
