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
import app.database2.RichContentDao2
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
 * Builds a DataSourceRepository from lazily held dependencies. Each constructor parameter is kept
 * as a provider, so no dependency is resolved until get() runs.
 */
internal class ThreadRepositoryProvider(
    vl_coroutineDispatcherProvider: vf.e_2<CoroutineDispatcherProvider>,
    vl_criteriaThreadListDao: vf.e_2<ThreadListDao>,
    vl_criteriaThreadListInfoDao: vf.e_2<CriteriaThreadListInfoDao>,
    vl_criteriaPinnedThreadDao: vf.e_2<EntityLoaderDao>,
    vl_pinnedThreadMetadataDao: vf.e_2<ThreadCleanupDao>,
    vl_criteriaSponsoredThreadDao: vf.e_2<ThreadRelationsDao>,
    vl_criteriaListBannerDao: vf.e_2<BannerDao>,
    vl_bannerDao: vf.e_2<CountStatementDao>,
    vl_priceComparisonTitleDao: vf.e_2<ReminderCountDao>,
    vl_priceComparisonProductDao: vf.e_2<ChangeCountDao>,
    vl_searchHistoryDao: vf.e_2<SearchHistoryDao>,
    vl_searchSuggestionDisplayDao: vf.e_2<SearchSuggestionDisplayDao>,
    vl_ocularOnClickEventDao: vf.e_2<BannerMaintenanceDao>,
    vl_threadGroupDao: vf.e_2<ThreadGroupDao>,
    vl_threadDao: vf.e_2<ThreadDetailsDao>,
    vl_groupDao: vf.e_2<GroupDao>,
    vl_merchantDao: vf.e_2<ThreadDao2>,
    vl_destinationDao: vf.e_2<DestinationDao>,
    vl_threadImageListDao: vf.e_2<RichContentDao2>,
    vl_threadMetadataDao: vf.e_2<ThreadMetadataDao>,
    vl_threadFullMetaDao: vf.e_2<DaoRegistry>,
    vl_userFullMetaDao: ServiceProvider2<UserFullMetaDao>,
    vl_destinationMetaDao: vf.e_2<ItemDao>,
    vl_richContentDao: vf.e_2<RichContentDao>,
    vl_disclaimerDao: vf.e_2<DisclaimerDao>,
    vl_eventDao: vf.e_2<ThreadEventDao>,
    vl_additionalInfoDao: vf.e_2<AdditionalInfoDao>,
    vl_updateDao: vf.e_2<UpdateDao>,
    vl_threadSuggestionMetaDao: vf.e_2<TrackerDao>,
    vl_threadRegularMetaDao: vf.e_2<TransactionWriter>,
    vl_userLightMetaDao: vf.e_2<ItemRepository>,
    vl_voucherLabelDao: vf.e_2<VoucherLabelStore>,
    vl_deleteWithDependenciesDaoWrapper: vf.e_2<DeleteWithDependenciesDaoWrapper>,
    vl_searchHistoryMetaDao: vf.e_2<FeedItemDao>,
    vl_headerBannerMetaDao: vf.e_2<HeaderBannerMetaDao>,
    vl_referralCampaignRefreshSessionDao: vf.e_2<StatisticsDao>,
) : vf.c_2<DataSourceRepository> {

    // The constructor providers are stored as wf.a_2 handles. This factory never calls get() on
    // any of them at construction time.
    private val vl_coroutineDispatcherProvider: wf.a_2<CoroutineDispatcherProvider> = vl_coroutineDispatcherProvider
    // The time provider is not a constructor argument. It comes from the shared
    // ProviderKeys.provider7, so every instance built here uses the same source.
    private val vl_timeProvider: wf.a_2<Marker> = ProviderKeys.provider7
    private val vl_criteriaThreadListDao: wf.a_2<ThreadListDao> = vl_criteriaThreadListDao
    private val vl_criteriaThreadListInfoDao: wf.a_2<CriteriaThreadListInfoDao> = vl_criteriaThreadListInfoDao
    private val vl_criteriaPinnedThreadDao: wf.a_2<EntityLoaderDao> = vl_criteriaPinnedThreadDao
    // This is taken in constructor order but passed to the repository later, as
    // pinnedThreadMetadataDao. Keep the named argument below in sync if either name changes.
    private val vl_pinnedThreadMetadataDao: wf.a_2<ThreadCleanupDao> = vl_pinnedThreadMetadataDao
    private val vl_criteriaSponsoredThreadDao: wf.a_2<ThreadRelationsDao> = vl_criteriaSponsoredThreadDao
    private val vl_criteriaListBannerDao: wf.a_2<BannerDao> = vl_criteriaListBannerDao
    private val vl_bannerDao: wf.a_2<CountStatementDao> = vl_bannerDao
    private val vl_priceComparisonTitleDao: wf.a_2<ReminderCountDao> = vl_priceComparisonTitleDao
    private val vl_priceComparisonProductDao: wf.a_2<ChangeCountDao> = vl_priceComparisonProductDao
    private val vl_searchHistoryDao: wf.a_2<SearchHistoryDao> = vl_searchHistoryDao
    private val vl_searchSuggestionDisplayDao: wf.a_2<SearchSuggestionDisplayDao> = vl_searchSuggestionDisplayDao
    private val vl_ocularOnClickEventDao: wf.a_2<BannerMaintenanceDao> = vl_ocularOnClickEventDao
    private val vl_threadGroupDao: wf.a_2<ThreadGroupDao> = vl_threadGroupDao
    // This is passed as pepperThreadDao, not threadDao. The parameter names differ, so rely on the
    // named arguments rather than on position.
    private val vl_threadDao: wf.a_2<ThreadDetailsDao> = vl_threadDao
    private val vl_groupDao: wf.a_2<GroupDao> = vl_groupDao
    private val vl_merchantDao: wf.a_2<ThreadDao2> = vl_merchantDao
    private val vl_destinationDao: wf.a_2<DestinationDao> = vl_destinationDao
    private val vl_threadImageListDao: wf.a_2<RichContentDao2> = vl_threadImageListDao
    private val vl_threadMetadataDao: wf.a_2<ThreadMetadataDao> = vl_threadMetadataDao
    // This is passed as pepperThreadFullMetaDao. The constructor name and the repository parameter
    // name do not match.
    private val vl_threadFullMetaDao: wf.a_2<DaoRegistry> = vl_threadFullMetaDao
    // This dependency is typed ServiceProvider2 in the constructor but held as wf.a_2 here. The
    // assignment relies on that type being usable as a wf.a_2.
    private val vl_userFullMetaDao: wf.a_2<UserFullMetaDao> = vl_userFullMetaDao
    private val vl_destinationMetaDao: wf.a_2<ItemDao> = vl_destinationMetaDao
    private val vl_richContentDao: wf.a_2<RichContentDao> = vl_richContentDao
    private val vl_disclaimerDao: wf.a_2<DisclaimerDao> = vl_disclaimerDao
    private val vl_eventDao: wf.a_2<ThreadEventDao> = vl_eventDao
    private val vl_additionalInfoDao: wf.a_2<AdditionalInfoDao> = vl_additionalInfoDao
    private val vl_updateDao: wf.a_2<UpdateDao> = vl_updateDao
    private val vl_threadSuggestionMetaDao: wf.a_2<TrackerDao> = vl_threadSuggestionMetaDao
    // This is passed as pepperThreadRegularMetaDao in the repository call.
    private val vl_threadRegularMetaDao: wf.a_2<TransactionWriter> = vl_threadRegularMetaDao
    private val vl_userLightMetaDao: wf.a_2<ItemRepository> = vl_userLightMetaDao
    private val vl_voucherLabelDao: wf.a_2<VoucherLabelStore> = vl_voucherLabelDao
    private val vl_deleteWithDependenciesDaoWrapper: wf.a_2<DeleteWithDependenciesDaoWrapper> =
        vl_deleteWithDependenciesDaoWrapper
    private val vl_searchHistoryMetaDao: wf.a_2<FeedItemDao> = vl_searchHistoryMetaDao
    private val vl_headerBannerMetaDao: wf.a_2<HeaderBannerMetaDao> = vl_headerBannerMetaDao
    private val vl_referralCampaignRefreshSessionDao: wf.a_2<StatisticsDao> =
        vl_referralCampaignRefreshSessionDao

    // Resolves every dependency and returns a new DataSourceRepository on each call. Any caching
    // depends on the individual providers, not on this method.
    override fun get(): DataSourceRepository {
        val _coroutineDispatcherProvider = vl_coroutineDispatcherProvider.get()
        // All providers are resolved before construction, in the order listed here. A provider
        // that throws stops creation before any repository exists.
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
        // Arguments are named, so their order here is free to differ from the resolution order
        // above. The repository's parameter order does not matter either.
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
