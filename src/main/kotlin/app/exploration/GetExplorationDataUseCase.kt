package app.exploration

import ads.AdRequestFactory
import app.banner.ListBanner
import app.compose.widgets.toDisplayItem
import app.database.LoadExplorationDefinition
import app.database2.EntityLoaderDao
import app.database2.ThreadListDao
import app.gallery3.ThreadPageLoadLambda
import app.gallery3.ThreadRepository
import app.mapper.toThread
import app.model.AnonymousUser
import app.model.BannerDisplayType
import app.model.SortDirection
import app.model2.ThreadFromCriteriaPinnedThread
import app.model2.ThreadFromCriteriaThreadList
import app.network.api.fetchThreadList
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Success
import app.sponsored2.PinnedThread
import app.sponsored2.SortedThread
import app.sponsored2.ThreadListFilterFunction
import app.storage.runOnStore
import app.threads.ThreadUseCases
import app.ui.continuation.SponsoredItem
import org.json.JSONObject
import app.threads.list.ExplorationDefinition2
import app.threads.list.ThreadList
import app.torsaro.PriceComparison
import app.torsaro.Regular
import app.ui.items.PriceComparisonProduct
import app.torsaro.SizedDescriptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The thread list's data (the getExplorationData role of the R8-merged ads.AdRequestFactory, which
 * ThreadListViewModel's refresh collects into its reducer): the threads stored for the criteria
 * first (INITIAL), then the first page fetched through [threadRepository]'s remote store, on each
 * load: the list's first start and its pull-to-refresh both ask for what was posted since (they keep
 * the stored list on screen meanwhile). The page is stored as the list's first page
 * ([ThreadPageLoadLambda]: it replaces the criteria's stored rows and keeps the list's sort order,
 * which the next pages' cursor needs); a failed fetch ends with the failure (LOADED). With [observe] the stored list is then followed (LOADED), so the pages the list loads
 * later ([ThreadRepository.fetchThread] again) reach it too. The criteria's pinned threads that the
 * user has not hidden ([EntityLoaderDao.observePinnedThreads]) stand at their positions in the list.
 * The first page's list banners and its sponsored items (its "gam" banners) stand at their positions too ([MergeItemsSuspend],
 * the banner and sponsored item merges of [ThreadUseCases]).
 * The page's exploration definition is the list's ([ExplorationData.explorationDefinition]) and is saved through
 * [adRequestFactory] ([explorationDataLoadCoroutine]: the featured tab's "for you" flag, which names the Home tab).
 * It runs on the IO dispatcher: the fetched page's mapping reads the signed-in user's row (a blocking
 * database read, which Room refuses on the main thread).
 */
class GetExplorationDataUseCase(
    private val threadRepository: ThreadRepository,
    private val threadListDao: ThreadListDao,
    private val entityLoaderDao: EntityLoaderDao,
) {
    private val adRequestFactory = AdRequestFactory(FeaturedFetcher(threadRepository))

    @Suppress("UNCHECKED_CAST")
    private val mergeListBanners = MergeItemsSuspend(ThreadUseCases(), null, 0) as suspend (Loadable, AbstractTask) -> Loadable

    @Suppress("UNCHECKED_CAST")
    private val mergeSponsoredItems = MergeItemsSuspend(ThreadUseCases(), null, 2) as suspend (Loadable, AbstractTask) -> Loadable

    fun fetch(params: GetExplorationListParams, observe: Boolean): Flow<Loadable> = flow {
        // The deal-feed display options (expired and local deals) apply to the list as to its next pages (ThreadListLoader).
        val criteria = ThreadListFilterFunction(params.criteria, FeaturedFetcher(threadRepository))
        @Suppress("UNCHECKED_CAST")
        val stored = combine(
            threadListDao.getCriteriaThreadList(criteria.summary),
            entityLoaderDao.observePinnedThreads(criteria.summary),
        ) { rows, pinned -> rows to pinned as List<ThreadFromCriteriaPinnedThread> }
        val cached = stored.first()
        emit(Loadable(Success(toExplorationData(cached)), LoadStatus.INITIAL))
        val sortOrder = runOnStore(LoadExplorationDefinition(criteria), threadRepository.threadLocalDataStore)
        val page = if (sortOrder is Failure) sortOrder
        else threadRepository.threadRemoteDataStore.fetchThreadList(criteria, (sortOrder as Success).value as String?, null)
        var banners: List<SizedDescriptor> = emptyList()
        var sponsoredItems: List<SponsoredItem> = emptyList()
        var definition: ExplorationDefinition2? = null
        val result = if (page is Success) {
            val list = page.value as ThreadList
            banners = list.listBanners.mapNotNull { it.toRegular() ?: it.toPriceComparison() }
            sponsoredItems = list.listBanners.mapNotNull { it.toSponsoredItem(criteria.summary) }
            definition = list.explorationDefinition?.also { adRequestFactory.explorationDataLoadCoroutine(criteria, it) }
            ThreadPageLoadLambda(threadRepository, criteria, list.sortOrder ?: SortDirection.DESCENDING, 0).invoke(list)
        } else page
        if (result is Failure) {
            emit(Loadable(result, LoadStatus.LOADED))
            return@flow
        }
        if (observe) {
            emitAll(stored.map { withBanners(toExplorationData(it).copy(explorationDefinition = definition), banners, sponsoredItems) })
        } else {
            emit(withBanners(toExplorationData(stored.first()).copy(explorationDefinition = definition), banners, sponsoredItems))
        }
    }.flowOn(Dispatchers.IO)

    /** The list's items with [banners] and [sponsoredItems] merged in at their positions (LOADED). */
    @Suppress("UNCHECKED_CAST")
    private suspend fun withBanners(data: ExplorationData, banners: List<SizedDescriptor>, sponsoredItems: List<SponsoredItem>): Loadable {
        val merged = mergeSponsoredItems(mergeListBanners(Loadable(Success(data.items), LoadStatus.LOADED), Success(banners)), Success(sponsoredItems))
        return Loadable(Success(data.copy(items = (merged.data as Success).value as List<LoadState>)), merged.state)
    }

    /** A regular banner as the list shows it; other kinds, and one without its destination or images, are left out. */
    private fun ListBanner.toRegular(): SizedDescriptor? {
        val info = banner.displayInformation
        if (banner.displayType != BannerDisplayType.REGULAR) return null
        return Regular(banner.hash, position, canBeHidden, analyticsIdentifier, banner.destination?.toDisplayItem() ?: return null,
            info.backgroundColor, info.backgroundImageSmartphoneUrl ?: return null, info.backgroundImageTabletUrl ?: return null,
            info.foregroundImageSmartphoneUrl, info.foregroundImageTabletUrl, info.bannerShownTrackingPixelUrl,
            info.bannerOnClickTrackingPixelUrl)
    }

    /** A price comparison banner as the list shows it, its products in the order sent; one without its title, modal or products is left out. */
    private fun ListBanner.toPriceComparison(): SizedDescriptor? {
        val info = banner.displayInformation
        if (banner.displayType != BannerDisplayType.PRICE_COMPARISON) return null
        val products = info.products?.map { it as app.product.PriceComparisonProduct }?.takeIf { it.isNotEmpty() } ?: return null
        return PriceComparison(banner.hash, position, info.priceComparisonTitle ?: return null, info.informationModalTitle ?: return null,
            info.informationModalPartnerLogoUri ?: return null, info.informationModalContent ?: return null, info.bannerShownTrackingPixelUrl,
            products.map { PriceComparisonProduct(it.id, it.text1, it.text2, it.text3, it.smartphoneImageUri, it.tabletImageUri,
                it.productClickedTrackingPixelUrl, it.destination.toDisplayItem()) })
    }

    /** A "gam" banner as the sponsored item whose ad the list requests; one without its information destination is left out. */
    private fun ListBanner.toSponsoredItem(criteriaHash: String): SponsoredItem? {
        val info = banner.displayInformation
        if (banner.displayType != BannerDisplayType.GAM) return null
        return SponsoredItem(banner.hash, criteriaHash, banner.hash, position, info.title ?: return null,
            info.informationButtonDestination?.toDisplayItem() ?: return null, info.adUnitId ?: return null,
            info.nativeAdFormatId ?: return null, info.customTargetingValues?.let { JSONObject(it) }, null, null)
    }

    /** The stored rows as the list's threads (rows without their author row are left out). */
    private fun toExplorationData(stored: Pair<List<ThreadFromCriteriaThreadList>, List<ThreadFromCriteriaPinnedThread>>): ExplorationData = ExplorationData(
        null,
        stored.first.mapNotNull { row ->
            val user = row.user ?: return@mapNotNull null
            val entry = row.criteria
            ExplorationPepperThreadInList(
                SortedThread(
                    toThread(row.thread, user, row.merchant, row.voucherLabel),
                    entry.displayDateInMilliseconds,
                    entry.threadUtm,
                    entry.trackingPixelUrl,
                    entry.welrezoRecommendationId,
                    entry.sortValue,
                )
            )
        }.toMutableList<LoadState>().also { items ->
            for (row in stored.second) {
                val user = row.user ?: continue
                val entry = row.criteria
                val pinned = PinnedThread(
                    toThread(row.thread, user, row.merchant, row.voucherLabel),
                    entry.displayDateInMilliseconds,
                    entry.threadUtm,
                    entry.trackingPixelUrl,
                    entry.position,
                    entry.title,
                )
                items.add(entry.position.coerceIn(0, items.size), ExplorationPepperThreadInList(pinned))
            }
        },
        AnonymousUser,
        false,
    )
}
