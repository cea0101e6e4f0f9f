package app.feed.model

import app.entity.UserBadgeEntity
import app.network.api.BadgeUserListAndTrackingPixel
import app.network.api.UserFullAndHistory
import app.threads.list.User
import badge.BadgeLight
import date.DateValue

/** The fetched profile answer with the stored copy of its user (UserRemoteStoreImpl reads the user back). */
fun UserFullAndHistory.toUserResult(user: User): UserFullAndHistory = copy(userFull = user)

/** Stored users_badges rows as the badges of the answer (no earned date when 0). */
fun List<UserBadgeEntity>.toBadgeItems(): List<BadgeLight> =
    map { BadgeLight(it.badgeId, if (it.earned != 0L) DateValue(it.earned) else null, it.currentProgress, it.neededProgress) }

/** The fetched badge answer with the stored badges in place of the fetched ones. */
fun BadgeUserListAndTrackingPixel.toBadgeList(badges: List<BadgeLight>): BadgeUserListAndTrackingPixel =
    copy(badgeUserList = badges)
