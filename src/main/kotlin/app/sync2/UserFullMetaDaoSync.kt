package app.sync2

import androidx.room.withTransaction
import app.converters.toUserEntity
import app.converters.toUserStatisticsEntity
import app.converters.toUserTopBadgeEntities
import app.converters.toUserTypeBannerEntities
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Marker
import app.threads.list.User
import kotlinx.coroutines.withContext

/**
 * Stores a page of users (ListContentSync, ListPageSync): first the destinations their banner
 * buttons point at, through the destination store [destinations], then each user's rows (users,
 * user_statistics, users_top_badges, user_type_banners) together in one transaction on the IO
 * dispatcher, replacing rows already stored for the same ids.
 */
suspend fun UserFullMetaDao.syncUsers(
    destinations: ItemDao,
    dispatchers: CoroutineDispatcherProvider,
    timeProvider: Marker,
    users: List<User>,
) {
    val bannerDestinations = users.flatMap { user ->
        listOfNotNull(user.profileUserTypeBanner, user.threadUserTypeBanner)
            .flatMap { listOfNotNull(it.button1Destination, it.button2Destination) }
    }
    destinations.clearUserBadges(dispatchers, timeProvider, bannerDestinations)
    withContext(dispatchers.io) {
        db.withTransaction {
            badgeEntities.insert(users.map { it.toUserEntity() })
            bannerEntities.insert(users.mapNotNull { it.toUserStatisticsEntity() })
            keywordEntities.insert(users.flatMap { it.toUserTopBadgeEntities() })
            bannerTypeEntities.insert(users.flatMap { it.toUserTypeBannerEntities() })
        }
    }
}
