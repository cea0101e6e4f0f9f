/*
 * Wraps a single cleanup step as a callable object: the constructor receives a set of DAOs plus a
 * database wrapper and a dispatcher provider, and invoking the instance forwards the DAOs to
 * AppHelpers.cleanDatabaseMetadata. No state is kept between calls.
 */
package app.sync2

import app.database2.AdditionalInfoDao
import app.database2.BadgeDao
import app.database2.CommentDao
import app.database2.ConversationDao
import app.database2.ConversationListDao
import app.database2.DestinationDao
import app.database2.DestinationUrlDao
import app.database2.HeaderBannerTagDao
import app.database2.KeywordDao
import app.database2.KeywordListDao
import app.database2.MessageDao
import app.database2.SubscribedKeywordDao
import app.database2.ThreadExtrasDao
import app.database2.ThreadMetadataDao
import app.database2.TierLevelInfoDao
import app.database2.UpdateDao
import app.database2.UserActivityDao
import app.database2.UserProfileDao
import app.flow2.CoroutineDispatcherProvider
import app.ui.helpers.AppHelpers

/**
 * Every dependency is a public val fixed at construction, so each call to invoke works on the same
 * DAO instances.
 */
class SyncAction(
    val queries: DatabaseWrapper,
    val remoteSource: UserActivityDao,
    val localSource: ThreadExtrasDao,
    val network: AdditionalInfoDao,
    val storage: CommentDao,
    val clock: ConversationListDao,
    val logger: ConversationDao,
    val pageCache: MessageDao,
    val mapper: KeywordListDao,
    val converter: KeywordDao,
    val settings: SubscribedKeywordDao,
    val threadMetadata: ThreadMetadataDao,
    val dispatcher: HeaderBannerTagDao,
    val authenticator: UpdateDao,
    val accountStore: BadgeDao,
    val preferences: UserProfileDao,
    val scheduler: DestinationUrlDao,
    val notifier: DestinationDao,
    val session: TierLevelInfoDao,
    val validator: CoroutineDispatcherProvider
) {
    /**
     * Being an operator invoke, callers run it as syncAction() from a coroutine.
     */
    suspend operator fun invoke() {
        // Passes eighteen DAOs positionally in declaration order, so reordering the constructor
        // parameters or the helper's parameters silently changes which DAO lands where.
        AppHelpers.cleanDatabaseMetadata(remoteSource, localSource, network, storage, clock, logger, pageCache, mapper, converter, settings, threadMetadata, dispatcher, authenticator, accountStore, preferences, scheduler, notifier, session)
    }
}
