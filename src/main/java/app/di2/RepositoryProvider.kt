/*
 * Builds either a DeleteWithDependenciesDaoWrapper or a LorlazaRepository from one Dagger factory
 * class, depending on which constructor ran. Both constructors fill the same seventeen provider
 * slots and set selector. get() resolves the slots in field order and casts each result to the
 * type its branch expects. The slot names follow the wrapper's wiring only loosely: the first slot
 * is cast to ConversationCleanupDao and threadDaoProvider to HeaderBannerTagDao. For the
 * repository the same slots carry a dispatcher provider, user and search DAOs, sync objects and a
 * Marker. Each call builds a new instance.
 */
package app.di2

import app.database.LorlazaRepository
import app.database2.ConversationCleanupDao
import app.database2.ThreadListDao
import app.database2.CommentDao
import app.database2.MaintenanceDao
import app.database2.UpdateDao
import app.database2.AdditionalInfoDao
import app.database2.UserActivityDao
import app.database2.UserActionDao
import app.database2.EntityLoaderDao
import app.database2.ThreadCleanupDao
import app.database2.ThreadMetadataDao
import app.database2.ThreadGroupDao
import app.database2.ThreadLocationDao
import app.database2.HeaderBannerTagDao
import app.database2.CommentListDao
import app.database2.PinnedCommentDao
import app.database2.PostedCommentDao
import app.database2.UserProfileDao
import app.database2.UserBadgeDao
import app.database2.BadgeDao
import app.database2.SearchHistoryDao
import app.database2.SearchSuggestionDisplayDao
import app.database2.BannerMaintenanceDao
import app.database2.ThreadDetailsDao
import app.sync2.ItemDao
import app.sync2.UserFullMetaDao
import app.sync2.ThreadCleanupDao as SyncThreadCleanupDao
import app.sync2.TransactionWriter
import app.sync2.ItemRepository
import app.sync2.FeedItemDao
import app.sync2.SyncDaoHolder
import app.paging2.Marker
import app.flow2.CoroutineDispatcherProvider
import app.cleanup.DeleteWithDependenciesDaoWrapper

internal class RepositoryProvider : dagger.internal.Factory<Any> {
    // 0 builds DeleteWithDependenciesDaoWrapper, 1 builds LorlazaRepository
    private val selector: Int
    /**
     * Slot 1 of 17. It holds a ConversationCleanupDao for the wrapper and a
     * CoroutineDispatcherProvider for the repository.
     */
    private val deleteWithDependenciesDaoProvider: javax.inject.Provider<*>
    private val criteriaThreadListDaoProvider: javax.inject.Provider<*>
    private val commentDaoProvider: javax.inject.Provider<*>
    /**
     * Slot 4. It is cast to MaintenanceDao for the wrapper and, fed by userTopBadgeDao, to
     * UserBadgeDao for the repository.
     */
    private val commentGapDaoProvider: javax.inject.Provider<*>
    private val updateDaoProvider: javax.inject.Provider<*>
    private val additionalInfoDaoProvider: javax.inject.Provider<*>
    private val userActivityDaoProvider: javax.inject.Provider<*>
    private val userActionDaoProvider: javax.inject.Provider<*>
    /**
     * Slot 9. It holds an EntityLoaderDao for the wrapper. For the repository it carries
     * userLightMetaDao, cast to ItemRepository.
     */
    private val criteriaPinnedThreadDaoProvider: javax.inject.Provider<*>
    /**
     * Slot 10. It holds the app.database2 ThreadCleanupDao for the wrapper. For the repository it
     * carries the pepperThreadDao DaoProvider, cast to ThreadDetailsDao.
     */
    private val pinnedThreadMetadataDaoProvider: javax.inject.Provider<*>
    private val threadMetadataDaoProvider: javax.inject.Provider<*>
    private val threadGroupDaoProvider: javax.inject.Provider<*>
    private val threadLocationDaoProvider: javax.inject.Provider<*>
    /**
     * Slot 14. It holds a HeaderBannerTagDao for the wrapper and, fed by searchHistoryDao, a
     * SearchHistoryDao for the repository.
     */
    private val threadDaoProvider: javax.inject.Provider<*>
    private val commentListDaoProvider: javax.inject.Provider<*>
    private val pinnedCommentListDaoProvider: javax.inject.Provider<*>
    /**
     * Slot 17 is the only slot the repository constructor does not take as a parameter. For the
     * repository it holds ProviderKeys.provider7.
     */
    private val postedCommentListDaoProvider: javax.inject.Provider<*>

    /**
     * Wrapper wiring (selector 0). Each of the seventeen providers is stored in the slot at its
     * own position and passed at that same position to DeleteWithDependenciesDaoWrapper.
     */
    constructor(
        deleteWithDependenciesDao: dagger.internal.Provider<*>,
        criteriaThreadListDao: dagger.internal.Provider<*>,
        commentDao: dagger.internal.Provider<*>,
        commentGapDao: dagger.internal.Provider<*>,
        updateDao: dagger.internal.Provider<*>,
        additionalInfoDao: dagger.internal.Provider<*>,
        userActivityDao: dagger.internal.Provider<*>,
        userActionDao: dagger.internal.Provider<*>,
        criteriaPinnedThreadDao: dagger.internal.Provider<*>,
        pinnedThreadMetadataDao: dagger.internal.Provider<*>,
        threadMetadataDao: dagger.internal.Provider<*>,
        threadGroupDao: dagger.internal.Provider<*>,
        threadLocationDao: dagger.internal.Provider<*>,
        threadDao: dagger.internal.Provider<*>,
        commentListDao: dagger.internal.Provider<*>,
        pinnedCommentListDao: dagger.internal.Provider<*>,
        postedCommentListDao: dagger.internal.Provider<*>
    ) {
        selector = 0
        deleteWithDependenciesDaoProvider = deleteWithDependenciesDao
        criteriaThreadListDaoProvider = criteriaThreadListDao
        commentDaoProvider = commentDao
        commentGapDaoProvider = commentGapDao
        updateDaoProvider = updateDao
        additionalInfoDaoProvider = additionalInfoDao
        userActivityDaoProvider = userActivityDao
        userActionDaoProvider = userActionDao
        criteriaPinnedThreadDaoProvider = criteriaPinnedThreadDao
        pinnedThreadMetadataDaoProvider = pinnedThreadMetadataDao
        threadMetadataDaoProvider = threadMetadataDao
        threadGroupDaoProvider = threadGroupDao
        threadLocationDaoProvider = threadLocationDao
        threadDaoProvider = threadDao
        commentListDaoProvider = commentListDao
        pinnedCommentListDaoProvider = pinnedCommentListDao
        postedCommentListDaoProvider = postedCommentListDao
    }

    /**
     * Wiring for LorlazaRepository. It takes sixteen providers and fills the seventeenth slot
     * itself. The same slot fields are reused, so position is the only link between each parameter
     * and the cast it meets in get().
     */
    constructor(
        coroutineDispatcherProvider: dagger.internal.Provider<*>,
        userDao: ServiceProvider2,
        userFullMetaDao: ServiceProvider2,
        userTopBadgeDao: ServiceProvider2,
        userActionDao: ServiceProvider2,
        destinationMetaDao: DaoProvider,
        userActionMetaDao: ServiceProvider2,
        threadRegularMetaDao: DaoProvider2,
        userLightMetaDao: ServiceProvider2,
        pepperThreadDao: DaoProvider,
        searchHistoryMetaDao: DaoProvider2,
        searchSuggestionDisplayDao: ServiceProvider2,
        ocularOnClickEventDao: DaoProvider,
        searchHistoryDao: DaoProvider2,
        userListMetaDao: ServiceProvider2,
        userListDao: ServiceProvider2
    ) {
        // Selector 1 sends get() to the LorlazaRepository branch.
        selector = 1
        val timeProvider = ProviderKeys.provider7
        deleteWithDependenciesDaoProvider = coroutineDispatcherProvider
        criteriaThreadListDaoProvider = userDao
        commentDaoProvider = userFullMetaDao
        commentGapDaoProvider = userTopBadgeDao
        updateDaoProvider = userActionDao
        // destinationMetaDao, pepperThreadDao and ocularOnClickEventDao are DaoProvider instances,
        // each fixed to one DAO. They must be built with indices whose DAOs are an ItemDao, a
        // ThreadDetailsDao and a BannerMaintenanceDao, since those are the casts their slots meet.
        // For example, index 28 selects bannerMaintenanceDao(), and any index outside 0 to 28
        // selects threadDetailsDao().
        additionalInfoDaoProvider = destinationMetaDao
        userActivityDaoProvider = userActionMetaDao
        userActionDaoProvider = threadRegularMetaDao
        criteriaPinnedThreadDaoProvider = userLightMetaDao
        pinnedThreadMetadataDaoProvider = pepperThreadDao
        threadMetadataDaoProvider = searchHistoryMetaDao
        threadGroupDaoProvider = searchSuggestionDisplayDao
        threadLocationDaoProvider = ocularOnClickEventDao
        threadDaoProvider = searchHistoryDao
        commentListDaoProvider = userListMetaDao
        pinnedCommentListDaoProvider = userListDao
        // ProviderKeys.provider7 becomes the last repository argument and is cast to Marker.
        postedCommentListDaoProvider = timeProvider
    }

    /**
     * Works like HttpClientProvider: 0 builds the wrapper and any other selector builds the
     * repository. All seventeen providers are resolved on every call, left to right in argument
     * order. A slot holding the wrong type throws ClassCastException here, partway through that
     * sequence.
     */
    override fun get(): Any {
        when (this.selector) {
            0 -> {
                // Two same-named ThreadCleanupDao types are in play. This branch casts slot 10 to
                // the app.database2 one, while the repository branch reaches the app.sync2 one
                // only through the SyncThreadCleanupDao alias, which keeps the two imports apart.
                return DeleteWithDependenciesDaoWrapper(
                    this.deleteWithDependenciesDaoProvider.get() as ConversationCleanupDao,
                    this.criteriaThreadListDaoProvider.get() as ThreadListDao,
                    this.commentDaoProvider.get() as CommentDao,
                    this.commentGapDaoProvider.get() as MaintenanceDao,
                    this.updateDaoProvider.get() as UpdateDao,
                    this.additionalInfoDaoProvider.get() as AdditionalInfoDao,
                    this.userActivityDaoProvider.get() as UserActivityDao,
                    this.userActionDaoProvider.get() as UserActionDao,
                    this.criteriaPinnedThreadDaoProvider.get() as EntityLoaderDao,
                    this.pinnedThreadMetadataDaoProvider.get() as ThreadCleanupDao,
                    this.threadMetadataDaoProvider.get() as ThreadMetadataDao,
                    this.threadGroupDaoProvider.get() as ThreadGroupDao,
                    this.threadLocationDaoProvider.get() as ThreadLocationDao,
                    this.threadDaoProvider.get() as HeaderBannerTagDao,
                    this.commentListDaoProvider.get() as CommentListDao,
                    this.pinnedCommentListDaoProvider.get() as PinnedCommentDao,
                    this.postedCommentListDaoProvider.get() as PostedCommentDao
                )
            }
            else -> {
                // The seventh argument, fed by userActionMetaDao, is cast to the app.sync2
                // ThreadCleanupDao through its alias. The fifth, from userActionDao, is cast to
                // the app.database2 UserActionDao.
                return LorlazaRepository(
                    this.deleteWithDependenciesDaoProvider.get() as CoroutineDispatcherProvider,
                    this.criteriaThreadListDaoProvider.get() as UserProfileDao,
                    this.commentDaoProvider.get() as UserFullMetaDao,
                    this.commentGapDaoProvider.get() as UserBadgeDao,
                    this.updateDaoProvider.get() as UserActionDao,
                    this.additionalInfoDaoProvider.get() as ItemDao,
                    this.userActivityDaoProvider.get() as SyncThreadCleanupDao,
                    this.userActionDaoProvider.get() as TransactionWriter,
                    this.criteriaPinnedThreadDaoProvider.get() as ItemRepository,
                    this.pinnedThreadMetadataDaoProvider.get() as ThreadDetailsDao,
                    this.threadMetadataDaoProvider.get() as FeedItemDao,
                    this.threadGroupDaoProvider.get() as SearchSuggestionDisplayDao,
                    this.threadLocationDaoProvider.get() as BannerMaintenanceDao,
                    this.threadDaoProvider.get() as SearchHistoryDao,
                    this.commentListDaoProvider.get() as SyncDaoHolder,
                    this.pinnedCommentListDaoProvider.get() as BadgeDao,
                    this.postedCommentListDaoProvider.get() as Marker
                )
            }
        }
    }
}
