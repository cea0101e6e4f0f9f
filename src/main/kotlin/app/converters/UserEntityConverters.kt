package app.converters

import app.entity.UserEntity
import app.entity.UserStatisticsEntity
import app.entity.UserTopBadgeEntity
import app.entity.UserTypeBannerEntity
import app.paging2.Either
import app.paging2.Left
import app.paging2.Right
import app.threads.list.User
import app.threads.list.UserTypeBanner
import badge.Badge
import badge.ThreadId

/*
 * The rows one [User] is stored as, the reverse of what UserProfileDao.getUserWithDetails reads back
 * (app.model2.UserFull): the users row, its user_statistics row, its users_top_badges rows and its
 * user_type_banners rows. A badge is stored by its id, whether the user holds only the id or the
 * full badge.
 */

/** Banner type of the profile banner (the one UserProfileDao joins on `banner_type = 1`). */
const val PROFILE_USER_TYPE_BANNER = 1L

/** Banner type of the thread banner (the one ThreadDetailsDao joins on `banner_type = 0`). */
const val THREAD_USER_TYPE_BANNER = 0L

fun User.toUserEntity(): UserEntity = UserEntity(
    id = id,
    bestBadgeId = bestBadge?.let { badgeIdOf(it) },
    activeThreadCount = activeThreads,
    canIgnore = canIgnore,
    commentCount = commentCount,
    commentsPerDay = commentsPerDay,
    description = description,
    flags = flags,
    followable = followable,
    followed = followed,
    hasProfileUserTypeBanner = profileUserTypeBanner != null,
    hasThreadUserTypeBanner = threadUserTypeBanner != null,
    iconDetailUrl = iconDetailUrl,
    iconListUrl = iconListUrl,
    ignored = ignored,
    joined = joined,
    likesReceived = likesReceived,
    messageable = messageable,
    pepperUrl = pepperUrl,
    shouldDisplayTitleInThreadList = shouldDisplayTitleInThreadList,
    status = status,
    threadCount = threads,
    title = title,
    titleStyle = titleStyle,
    userTypeExpiredIconUrl = userTypeExpiredIconUrl,
    userTypeIconUrl = userTypeIconUrl,
    username = username,
)

/** The user's statistics row, or null when the user has none. */
fun User.toUserStatisticsEntity(): UserStatisticsEntity? = statistics?.let {
    UserStatisticsEntity(
        id,
        it.averageDealTemp,
        it.commentCount,
        it.totalDealComments,
        it.dealCount,
        it.commentsOnDiscussions,
        it.numberOfDiscussions,
        it.followerCount,
        it.hottestDealTemp,
        it.likeCount,
        it.percentageOfHotDeals,
    )
}

/** One row per top badge, in the user's order (order = position in the list). */
fun User.toUserTopBadgeEntities(): List<UserTopBadgeEntity> {
    val badgeIds = when (val badges = topBadges) {
        is Left -> badges.value.map { it.threadId }
        is Right -> badges.value.map { it.id }
    }
    return badgeIds.mapIndexed { order, badgeId -> UserTopBadgeEntity(badgeId, id, order.toLong()) }
}

/** The profile banner and the thread banner the user has, each with its banner type. */
fun User.toUserTypeBannerEntities(): List<UserTypeBannerEntity> = listOfNotNull(
    profileUserTypeBanner?.toEntity(id, PROFILE_USER_TYPE_BANNER),
    threadUserTypeBanner?.toEntity(id, THREAD_USER_TYPE_BANNER),
)

/**
 * The banner row; its buttons' destinations are referenced by their hash (the destinations rows
 * themselves are stored with the destinations).
 */
fun UserTypeBanner.toEntity(userId: Long, bannerType: Long): UserTypeBannerEntity = UserTypeBannerEntity(
    userId = userId,
    backgroundStyle = backgroundStyle,
    bannerDisplayType = screenStyle.value,
    bannerType = bannerType,
    button1Text = button1Text,
    button2Text = button2Text,
    caption = caption,
    description = description,
    destinationHash1 = button1Destination?.id,
    destinationHash2 = button2Destination?.id,
    expandedByDefault = expandedByDefault,
    iconUrl = iconUrl,
    tag = tag,
    title = title,
    titleStyle = titleStyle?.value,
)

private fun badgeIdOf(badge: Either<ThreadId, Badge>): Long = when (badge) {
    is Left -> badge.value.threadId
    is Right -> badge.value.id
}
