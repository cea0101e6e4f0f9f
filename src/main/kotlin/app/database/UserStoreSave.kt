package app.database

import androidx.room.withTransaction
import app.converters.toUserEntity
import app.converters.toUserStatisticsEntity
import app.converters.toUserTopBadgeEntities
import app.converters.toUserTypeBannerEntities
import app.paging2.AbstractTask
import app.paging2.Success
import app.threads.list.HistoryItem
import app.threads.list.User
import safecall.writeSafely

/**
 * The user store's save of one user (UserCompositeLocalDataStore.saveUser calls it
 * `loadDescendingPage(user.toUser(), historyItem)`): the user's rows (users, user_statistics,
 * users_top_badges, user_type_banners) go in together in one transaction through the user write
 * DAO (messageStore: UserFullMetaDao, INSERT OR REPLACE kinds 23..26), on the IO dispatcher.
 * Success(Unit), or a Failure with a DefaultError when the write throws.
 *
 * Not done: the history item (search_history_item through FeedItemDao kind 5, with its destination,
 * ocular_on_click_event and search_display rows: no HistoryItem -> entity mapping exists yet).
 */
suspend fun LorlazaRepository.loadDescendingPage(user: User, historyItem: HistoryItem?): AbstractTask =
    messageStore.writeSafely(appContext.io) {
        db.withTransaction {
            badgeEntities.insert(user.toUserEntity())
            user.toUserStatisticsEntity()?.let { bannerEntities.insert(it) }
            keywordEntities.insert(user.toUserTopBadgeEntities())
            bannerTypeEntities.insert(user.toUserTypeBannerEntities())
        }
        Success(Unit)
    }
