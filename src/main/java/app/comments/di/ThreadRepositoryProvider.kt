/*
 * Builds a DataSourceRepository on demand from a set of injected providers, one for each
 * dependency the repository needs. The constructor only stores provider handles, and nothing is
 * resolved until get() runs. The one exception to constructor injection is a Marker provider,
 * which is taken from ProviderKeys.provider7. Each get() call resolves every provider once, in
 * field declaration order, then passes all the resolved values by name to the DataSourceRepository
 * constructor. Adding or removing a dependency means changing four places together: the
 * constructor parameter, the stored field, the resolution line in get() and the named argument.
 */
package app.comments.di

import app.cleanup.DeleteWithDependenciesDaoWrapper
import app.database.DataSourceRepository
import app.database2.AdditionalInfoDao
import app.database2.BannerDao
import app.database2.BannerMaintenanceDao
import app.database2.ChangeCountDao
import app.database2.CountStatementDao
import app.database2.CriteriaThreadListInfoDao
import app.database2.DestinationDao
import app.database2.DisclaimerDao
import app.database2.EntityLoaderDao
import app.database2.GroupDao
import app.database2.ReminderCountDao
import app.database2.RichContentDao
import app.database2.ThreadImageListDao
import app.database2.SearchHistoryDao
import app.database2.SearchSuggestionDisplayDao
import app.database2.StatisticsDao
import app.database2.ThreadCleanupDao
import app.database2.ThreadDao2
import app.database2.ThreadDetailsDao
import app.database2.ThreadEventDao
import app.database2.ThreadGroupDao
import app.database2.ThreadListDao
import app.database2.ThreadMetadataDao
import app.database2.ThreadRelationsDao
import app.database2.UpdateDao
import app.database2.VoucherLabelStore
import app.sync2.DaoRegistry
import app.sync2.FeedItemDao
import app.sync2.HeaderBannerMetaDao
import app.sync2.ItemDao
import app.sync2.ItemRepository
import app.sync2.TrackerDao
import app.sync2.TransactionWriter
import app.sync2.UserFullMetaDao
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Marker
import app.di2.ProviderKeys
import app.di2.ServiceProvider2

/**
 * Takes 36 providers. Of these, 35 are dagger.internal.Provider and userFullMetaDao is a
 * ServiceProvider2. Parameter names follow the repository's argument names, not the DAO types they
 * carry. For example, vl_threadDao carries a ThreadDetailsDao and vl_merchantDao carries a
 * ThreadDao2. When adding or moving a dependency, match by type, not by name.
 */
internal class ThreadRepositoryProvider(
    vl_coroutineDispatcherProvider: dagger.internal.Provider<CoroutineDispatcherProvider>,
    vl_criteriaThreadListDao: dagger.internal.Provider<ThreadListDao>,
    vl_criteriaThreadListInfoDao: dagger.internal.Provider<CriteriaThreadListInfoDao>,
    vl_criteriaPinnedThreadDao: dagger.internal.Provider<EntityLoaderDao>,
    vl_pinnedThreadMetadataDao: dagger.internal.Provider<ThreadCleanupDao>,
    vl_criteriaSponsoredThreadDao: dagger.internal.Provider<ThreadRelationsDao>,
    vl_criteriaListBannerDao: dagger.internal.Provider<BannerDao>,
    vl_bannerDao: dagger.internal.Provider<CountStatementDao>,
    vl_priceComparisonTitleDao: dagger.internal.Provider<ReminderCountDao>,
    vl_priceComparisonProductDao: dagger.internal.Provider<ChangeCountDao>,
    vl_searchHistoryDao: dagger.internal.Provider<SearchHistoryDao>,
    vl_searchSuggestionDisplayDao: dagger.internal.Provider<SearchSuggestionDisplayDao>,
    vl_ocularOnClickEventDao: dagger.internal.Provider<BannerMaintenanceDao>,
    vl_threadGroupDao: dagger.internal.Provider<ThreadGroupDao>,
    vl_threadDao: dagger.internal.Provider<ThreadDetailsDao>,
    vl_groupDao: dagger.internal.Provider<GroupDao>,
    vl_merchantDao: dagger.internal.Provider<ThreadDao2>,
    vl_destinationDao: dagger.internal.Provider<DestinationDao>,
    vl_threadImageListDao: dagger.internal.Provider<ThreadImageListDao>,
    vl_threadMetadataDao: dagger.internal.Provider<ThreadMetadataDao>,
    vl_threadFullMetaDao: dagger.internal.Provider<DaoRegistry>,
    vl_userFullMetaDao: ServiceProvider2<UserFullMetaDao>,
    vl_destinationMetaDao: dagger.internal.Provider<ItemDao>,
    vl_richContentDao: dagger.internal.Provider<RichContentDao>,
    vl_disclaimerDao: dagger.internal.Provider<DisclaimerDao>,
    vl_eventDao: dagger.internal.Provider<ThreadEventDao>,
    vl_additionalInfoDao: dagger.internal.Provider<AdditionalInfoDao>,
    vl_updateDao: dagger.internal.Provider<UpdateDao>,
    vl_threadSuggestionMetaDao: dagger.internal.Provider<TrackerDao>,
    vl_threadRegularMetaDao: dagger.internal.Provider<TransactionWriter>,
    vl_userLightMetaDao: dagger.internal.Provider<ItemRepository>,
    vl_voucherLabelDao: dagger.internal.Provider<VoucherLabelStore>,
    vl_deleteWithDependenciesDaoWrapper: dagger.internal.Provider<DeleteWithDependenciesDaoWrapper>,
    vl_searchHistoryMetaDao: dagger.internal.Provider<FeedItemDao>,
    vl_headerBannerMetaDao: dagger.internal.Provider<HeaderBannerMetaDao>,
    vl_referralCampaignRefreshSessionDao: dagger.internal.Provider<StatisticsDao>,
) : dagger.internal.Factory<DataSourceRepository> {

    // The constructor providers are stored as javax.inject.Provider<*> handles. This factory never calls get() on
    // any of them at construction time.
    private val vl_coroutineDispatcherProvider: javax.inject.Provider<CoroutineDispatcherProvider> = vl_coroutineDispatcherProvider
    // This is the only dependency that does not come through the constructor. The field is set
    // from ProviderKeys.provider7 when the factory is constructed. To change which Marker the
    // repository receives, change this reference, not the factory's callers.
    private val vl_timeProvider: javax.inject.Provider<Marker> = ProviderKeys.provider7
    private val vl_criteriaThreadListDao: javax.inject.Provider<ThreadListDao> = vl_criteriaThreadListDao
    private val vl_criteriaThreadListInfoDao: javax.inject.Provider<CriteriaThreadListInfoDao> = vl_criteriaThreadListInfoDao
    // Holds an EntityLoaderDao provider. Its value reaches the criteriaPinnedThreadDao argument,
    // because fields are named for repository arguments.
    private val vl_criteriaPinnedThreadDao: javax.inject.Provider<EntityLoaderDao> = vl_criteriaPinnedThreadDao
    // Holds the ThreadCleanupDao provider. It is resolved fourth in get() but appears much later
    // in the argument list. This works because arguments are matched by name.
    private val vl_pinnedThreadMetadataDao: javax.inject.Provider<ThreadCleanupDao> = vl_pinnedThreadMetadataDao
    private val vl_criteriaSponsoredThreadDao: javax.inject.Provider<ThreadRelationsDao> = vl_criteriaSponsoredThreadDao
    private val vl_criteriaListBannerDao: javax.inject.Provider<BannerDao> = vl_criteriaListBannerDao
    // Holds the CountStatementDao provider. The BannerDao provider is in vl_criteriaListBannerDao.
    // Each value goes to the repository argument with the same name as its field.
    private val vl_bannerDao: javax.inject.Provider<CountStatementDao> = vl_bannerDao
    private val vl_priceComparisonTitleDao: javax.inject.Provider<ReminderCountDao> = vl_priceComparisonTitleDao
    private val vl_priceComparisonProductDao: javax.inject.Provider<ChangeCountDao> = vl_priceComparisonProductDao
    private val vl_searchHistoryDao: javax.inject.Provider<SearchHistoryDao> = vl_searchHistoryDao
    private val vl_searchSuggestionDisplayDao: javax.inject.Provider<SearchSuggestionDisplayDao> = vl_searchSuggestionDisplayDao
    // Holds a BannerMaintenanceDao provider, which feeds the ocularOnClickEventDao argument.
    private val vl_ocularOnClickEventDao: javax.inject.Provider<BannerMaintenanceDao> = vl_ocularOnClickEventDao
    private val vl_threadGroupDao: javax.inject.Provider<ThreadGroupDao> = vl_threadGroupDao
    private val vl_threadDao: javax.inject.Provider<ThreadDetailsDao> = vl_threadDao
    private val vl_groupDao: javax.inject.Provider<GroupDao> = vl_groupDao
    // Holds the ThreadDao2 provider, which is passed to the merchantDao argument.
    private val vl_merchantDao: javax.inject.Provider<ThreadDao2> = vl_merchantDao
    private val vl_destinationDao: javax.inject.Provider<DestinationDao> = vl_destinationDao
    private val vl_threadImageListDao: javax.inject.Provider<ThreadImageListDao> = vl_threadImageListDao
    private val vl_threadMetadataDao: javax.inject.Provider<ThreadMetadataDao> = vl_threadMetadataDao
    // Holds the DaoRegistry provider. Its resolved value is passed under an argument name that
    // adds a prefix to this field's name.
    private val vl_threadFullMetaDao: javax.inject.Provider<DaoRegistry> = vl_threadFullMetaDao
    // This dependency is typed ServiceProvider2 in the constructor but held as javax.inject.Provider<*> here. The
    // assignment relies on that type being usable as a javax.inject.Provider<*>.
    private val vl_userFullMetaDao: javax.inject.Provider<UserFullMetaDao> = vl_userFullMetaDao
    private val vl_destinationMetaDao: javax.inject.Provider<ItemDao> = vl_destinationMetaDao
    private val vl_richContentDao: javax.inject.Provider<RichContentDao> = vl_richContentDao
    private val vl_disclaimerDao: javax.inject.Provider<DisclaimerDao> = vl_disclaimerDao
    private val vl_eventDao: javax.inject.Provider<ThreadEventDao> = vl_eventDao
    private val vl_additionalInfoDao: javax.inject.Provider<AdditionalInfoDao> = vl_additionalInfoDao
    private val vl_updateDao: javax.inject.Provider<UpdateDao> = vl_updateDao
    private val vl_threadSuggestionMetaDao: javax.inject.Provider<TrackerDao> = vl_threadSuggestionMetaDao
    // Holds a TransactionWriter provider. Like vl_threadDao and vl_threadFullMetaDao, it reaches
    // an argument whose name is this one with a prefix added.
    private val vl_threadRegularMetaDao: javax.inject.Provider<TransactionWriter> = vl_threadRegularMetaDao
    private val vl_userLightMetaDao: javax.inject.Provider<ItemRepository> = vl_userLightMetaDao
    private val vl_voucherLabelDao: javax.inject.Provider<VoucherLabelStore> = vl_voucherLabelDao
    private val vl_deleteWithDependenciesDaoWrapper: javax.inject.Provider<DeleteWithDependenciesDaoWrapper> =
        vl_deleteWithDependenciesDaoWrapper
    private val vl_searchHistoryMetaDao: javax.inject.Provider<FeedItemDao> = vl_searchHistoryMetaDao
    private val vl_headerBannerMetaDao: javax.inject.Provider<HeaderBannerMetaDao> = vl_headerBannerMetaDao
    // Holds the StatisticsDao provider. It is resolved last in get() but listed before several
    // other arguments in the repository call.
    private val vl_referralCampaignRefreshSessionDao: javax.inject.Provider<StatisticsDao> =
        vl_referralCampaignRefreshSessionDao

    // Nothing is cached here. Each call makes exactly one get() call on each of the 37 stored
    // providers and constructs a new DataSourceRepository from the results. Whether those
    // providers hand back shared or fresh DAO instances is decided by the providers, not by this
    // factory.
    override fun get(): DataSourceRepository {
        // Resolution runs in exactly this order, which follows field declaration and not the
        // repository's argument order. Any side effects in a provider's get() happen in this
        // sequence. If any get() throws, the exception leaves this method before the constructor
        // runs, and no repository is built.
        val _coroutineDispatcherProvider = vl_coroutineDispatcherProvider.get()
        // The Marker is resolved second, right after the dispatcher provider, even though it is
        // passed near the end of the argument list.
        val _timeProvider = vl_timeProvider.get()
        val _criteriaThreadListDao = vl_criteriaThreadListDao.get()
        val _criteriaThreadListInfoDao = vl_criteriaThreadListInfoDao.get()
        val _criteriaPinnedThreadDao = vl_criteriaPinnedThreadDao.get()
        val _pinnedThreadMetadataDao = vl_pinnedThreadMetadataDao.get()
        val _criteriaSponsoredThreadDao = vl_criteriaSponsoredThreadDao.get()
        val _criteriaListBannerDao = vl_criteriaListBannerDao.get()
        val _bannerDao = vl_bannerDao.get()
        val _priceComparisonTitleDao = vl_priceComparisonTitleDao.get()
        val _priceComparisonProductDao = vl_priceComparisonProductDao.get()
        val _searchHistoryDao = vl_searchHistoryDao.get()
        val _searchSuggestionDisplayDao = vl_searchSuggestionDisplayDao.get()
        val _ocularOnClickEventDao = vl_ocularOnClickEventDao.get()
        val _threadGroupDao = vl_threadGroupDao.get()
        val _threadDao = vl_threadDao.get()
        val _groupDao = vl_groupDao.get()
        val _merchantDao = vl_merchantDao.get()
        val _destinationDao = vl_destinationDao.get()
        val _threadImageListDao = vl_threadImageListDao.get()
        val _threadMetadataDao = vl_threadMetadataDao.get()
        val _threadFullMetaDao = vl_threadFullMetaDao.get()
        // The ServiceProvider2-typed dependency is resolved through the same javax.inject.Provider
        // get() call as the others.
        val _userFullMetaDao = vl_userFullMetaDao.get()
        val _destinationMetaDao = vl_destinationMetaDao.get()
        val _richContentDao = vl_richContentDao.get()
        val _disclaimerDao = vl_disclaimerDao.get()
        val _eventDao = vl_eventDao.get()
        val _additionalInfoDao = vl_additionalInfoDao.get()
        val _updateDao = vl_updateDao.get()
        val _threadSuggestionMetaDao = vl_threadSuggestionMetaDao.get()
        val _threadRegularMetaDao = vl_threadRegularMetaDao.get()
        val _userLightMetaDao = vl_userLightMetaDao.get()
        val _vl_voucherLabelDao = vl_voucherLabelDao.get()
        val _deleteWithDependenciesDaoWrapper = vl_deleteWithDependenciesDaoWrapper.get()
        val _searchHistoryMetaDao = vl_searchHistoryMetaDao.get()
        val _headerBannerMetaDao = vl_headerBannerMetaDao.get()
        val _referralCampaignRefreshSessionDao = vl_referralCampaignRefreshSessionDao.get()
        // Every resolved local is passed exactly once, so the 37 locals map to 37 named arguments.
        // Three locals (_threadDao, _threadFullMetaDao, _threadRegularMetaDao) go to argument
        // names that add a prefix to the local's name. The timeProvider argument takes the Marker
        // that came from ProviderKeys.
        return DataSourceRepository(
            coroutineDispatcherProvider = _coroutineDispatcherProvider,
            criteriaThreadListDao = _criteriaThreadListDao,
            criteriaThreadListInfoDao = _criteriaThreadListInfoDao,
            criteriaPinnedThreadDao = _criteriaPinnedThreadDao,
            criteriaSponsoredThreadDao = _criteriaSponsoredThreadDao,
            criteriaListBannerDao = _criteriaListBannerDao,
            bannerDao = _bannerDao,
            priceComparisonTitleDao = _priceComparisonTitleDao,
            priceComparisonProductDao = _priceComparisonProductDao,
            searchHistoryDao = _searchHistoryDao,
            searchSuggestionDisplayDao = _searchSuggestionDisplayDao,
            ocularOnClickEventDao = _ocularOnClickEventDao,
            threadGroupDao = _threadGroupDao,
            pepperThreadDao = _threadDao,
            groupDao = _groupDao,
            merchantDao = _merchantDao,
            destinationDao = _destinationDao,
            threadImageListDao = _threadImageListDao,
            pinnedThreadMetadataDao = _pinnedThreadMetadataDao,
            threadMetadataDao = _threadMetadataDao,
            pepperThreadFullMetaDao = _threadFullMetaDao,
            userFullMetaDao = _userFullMetaDao,
            destinationMetaDao = _destinationMetaDao,
            richContentDao = _richContentDao,
            disclaimerDao = _disclaimerDao,
            eventDao = _eventDao,
            additionalInfoDao = _additionalInfoDao,
            updateDao = _updateDao,
            threadSuggestionMetaDao = _threadSuggestionMetaDao,
            pepperThreadRegularMetaDao = _threadRegularMetaDao,
            userLightMetaDao = _userLightMetaDao,
            referralCampaignRefreshSessionDao = _referralCampaignRefreshSessionDao,
            voucherLabelDao = _vl_voucherLabelDao,
            timeProvider = _timeProvider,
            deleteWithDependenciesDaoWrapper = _deleteWithDependenciesDaoWrapper,
            searchHistoryMetaDao = _searchHistoryMetaDao,
            headerBannerMetaDao = _headerBannerMetaDao,
        )
    }
}
