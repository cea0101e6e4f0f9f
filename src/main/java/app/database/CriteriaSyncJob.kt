/*
 * Turns one fetched thread list for a criteria into database rows and stores them through a single
 * cache call, then saves the list's search history entry when it has one. The class is used as a
 * suspend function of a DataSourceRepository. invoke reads the listed threads, pinned threads,
 * list banners and exploration definition, and maps each into entity lists keyed by the criteria
 * summary. It passes all of them, with the query settings and the repository's DAOs, to
 * threadListDao.cache and returns how many non-pinned threads were listed.
 */
package app.database

import app.database2.saveHistoryItem
import app.entity.BannerEntity
import app.entity.PriceComparisonProductEntity
import app.entity.PriceComparisonTitleEntity
import app.entity.CriteriaListBannerEntity
import app.entity.CriteriaPinnedThreadEntity
import app.entity.CriteriaThreadListEntity
import app.entity.CriteriaThreadListInfoEntity
import app.entity.ThreadGroupEntity
import app.entity.TopDisplayEntity
import app.entity.VoucherLabelEntity
import app.model.SortDirection
import app.product.PriceComparisonProduct
import app.sync2.toCriteriaEntity
import app.sync2.toDestinationEntity
import app.sync2.toDestinationUrlEntities
import app.sync2.toExplorationDefinitionEntity
import app.sync2.toTopDisplayEntity
import app.threads.list.ThreadList
import app.threads.toMerchantEntity
import exploration.Criteria2

/**
 * Holds one fetched list and the query settings it answered. withBanner, headerTemplate and limit
 * go to the cache call unchanged, and withBanner also decides whether an info row is built.
 */
internal class CriteriaSyncJob(
    private val threadList: ThreadList,
    private val criteria: Criteria2,
    private val withBanner: Boolean,
    private val headerTemplate: SortDirection?,
    private val limit: Int?
) : suspend (DataSourceRepository) -> Int {

    /**
     * Every row is derived from threadList and criteria. The source only supplies the clock, the
     * client and the DAOs that the cache and history calls need.
     */
    override suspend fun invoke(source: DataSourceRepository): Int {
        val sortOrder = threadList.sortOrder
        val explorationDefinition = threadList.explorationDefinition

        // Build criteria info entity; it needs a sort order and is skipped when withBanner is false
        val criteriaInfo = sortOrder?.takeIf { withBanner }?.let {
            // The timestamp comes from source.marker at sync time. The exploration definition id
            // ties the info row to the definition stored among explorationEntities.
            CriteriaThreadListInfoEntity(
                criteria.summary,
                it,
                source.marker.currentTimeMillis(),
                explorationDefinition?.id
            )
        }

        val threads = threadList.threads
        val pinnedThreads = threadList.pinnedThreads
        // Listed and pinned threads are joined without removing duplicates. A thread that is both
        // listed and pinned therefore appears twice in every list derived from threadEntities.
        val threadEntities = (threads.map { it.thread } + pinnedThreads.map { it.thread }).toList()

        // The criteria summary is the key shared by the info row and every list, pinned and banner
        // placement row built below.
        val criteriaHash = criteria.summary
        val listEntities = threads.map { thread ->
            CriteriaThreadListEntity(
                criteriaHash,
                thread.thread.id,
                thread.sortValue,
                thread.timestamp,
                thread.summary,
                thread.details,
                thread.footer
            )
        }
        // Only listed threads are counted. With 20 listed threads and 2 pinned ones, invoke
        // returns 20.
        val threadCount = listEntities.size

        // Pinned rows keep their own position, display date, title and tracking fields, instead of
        // the sort value and timestamp used for listed threads.
        val criteriaPinnedListEntities = pinnedThreads.map { pinnedThread ->
            CriteriaPinnedThreadEntity(
                criteriaHash,
                pinnedThread.thread.id,
                pinnedThread.position,
                pinnedThread.displayDateInMilliseconds,
                pinnedThread.title,
                pinnedThread.threadUtm,
                pinnedThread.trackingPixelUrl
            )
        }

        val threadDetailEntities = threadEntities.map { it.toThreadEntity() }
        val userEntities = threadEntities.map { it.user }
        // A thread with a main group yields one row here, and the next line adds one row per entry
        // in groupIds, in the same (group id, thread id) shape. For thread 7 with main group 3 and
        // group ids [3, 5], this line gives (3, 7) and the next gives (3, 7) and (5, 7).
        val groupEntities = threadEntities.mapNotNull { thread -> thread.mainGroup?.let { ThreadGroupEntity(it.id, thread.id) } }
        val groupLinkEntities = threadEntities.flatMap { thread -> thread.groupIds.orEmpty().map { ThreadGroupEntity(it, thread.id) } }
        // Threads without a merchant add nothing, so this list can be shorter than threadEntities.
        val merchantEntities = threadEntities.mapNotNull { it.merchant?.toMerchantEntity() }

        val listBanners = threadList.listBanners
        // Builds one placement row per banner, keyed by criteria and banner hash, with its
        // position, time window, analytics id and whether it can be hidden.
        val listBannerEntities = listBanners.mapTo(ArrayList()) { listBanner ->
            CriteriaListBannerEntity(
                criteriaHash,
                listBanner.banner.hash,
                listBanner.position,
                listBanner.startTimeInMilliseconds,
                listBanner.stopTimeInMilliseconds,
                listBanner.analyticsIdentifier,
                listBanner.canBeHidden
            )
        }

        val bannerEntities = listBanners.map { listBanner ->
            val banner = listBanner.banner
            val content = banner.displayInformation
            // The overlay column holds the banner's own hash only when a price comparison title
            // exists, matching the key of the PriceComparisonTitleEntity built below; otherwise it
            // is null. The product count is the size of products, or null when there is no product
            // list.
            BannerEntity(
                banner.hash,
                banner.destination?.id,
                banner.displayType,
                content.backgroundImageSmartphoneUrl,
                content.backgroundImageTabletUrl,
                content.foregroundImageSmartphoneUrl,
                content.foregroundImageTabletUrl,
                content.iconUrl,
                content.backgroundColor,
                content.title,
                content.titleColor,
                content.countdownDateInMilliseconds,
                content.frequency,
                content.adUnitId,
                content.nativeAdFormatId,
                content.customTargetingValues,
                content.informationButtonDestination?.id,
                content.priceComparisonTitle?.let { banner.hash },
                content.informationModalTitle,
                content.informationModalPartnerLogoUri,
                content.informationModalContent,
                content.bannerShownTrackingPixelUrl,
                content.bannerOnClickTrackingPixelUrl,
                content.products?.size,
                content.description
            )
        }

        // Banners without a price comparison title are skipped, so each banner has at most one
        // overlay row.
        val overlayEntities = listBanners.mapNotNull { listBanner ->
            listBanner.banner.displayInformation.priceComparisonTitle?.let { overlay ->
                val style = overlay.displayInformation
                PriceComparisonTitleEntity(
                    listBanner.banner.hash,
                    overlay.displayType,
                    style.line1,
                    style.line1BoldStart,
                    style.line1BoldLength,
                    style.line2,
                    style.imageUri
                )
            }
        }

        val bannerItemEntities = listBanners.mapNotNull { listBanner ->
            val banner = listBanner.banner
            // Each product is cast to PriceComparisonProduct and becomes a row keyed by its id and
            // the banner hash. Banners whose product list is null are dropped by mapNotNull, and
            // flatten joins the remaining lists.
            banner.displayInformation.products?.map { it as PriceComparisonProduct }?.map { item ->
                PriceComparisonProductEntity(
                    item.id,
                    banner.hash,
                    item.sortValue,
                    item.text1,
                    item.text2,
                    item.text3,
                    item.smartphoneImageUri,
                    item.tabletImageUri,
                    item.productClickedTrackingPixelUrl,
                    item.destination.id
                )
            }
        }.flatten()

        // Destinations of the banner, its content and each of its items
        val destinationEntities = listBanners.flatMap { listBanner ->
            val banner = listBanner.banner
            // Adds the banner destination first, then the information button destination, then one
            // entry per product. Product destinations are not nullable, so every product
            // contributes one.
            buildList {
                banner.destination?.let { destination -> add(destination.toDestinationEntity()) }
                val content = banner.displayInformation
                content.informationButtonDestination?.let { destination -> add(destination.toDestinationEntity()) }
                content.products?.map { it as PriceComparisonProduct }?.let { items ->
                    addAll(items.map { item -> item.destination.toDestinationEntity() })
                }
            }
        }

        val timeProvider = source.marker
        // Walks the same three sources as destinationEntities, but each conversion may return
        // null, which is skipped. Every conversion receives the same time provider. A banner with
        // no destination, no information button and two products yields at most those two
        // products' URL lists.
        val validityEntities = listBanners.map { listBanner ->
            val banner = listBanner.banner
            buildList {
                banner.destination?.toDestinationUrlEntities(timeProvider)?.let { entities -> addAll(entities) }
                val content = banner.displayInformation
                content.informationButtonDestination?.toDestinationUrlEntities(timeProvider)?.let { entities -> addAll(entities) }
                content.products?.map { it as PriceComparisonProduct }?.let { items ->
                    addAll(items.mapNotNull { item -> item.destination.toDestinationUrlEntities(timeProvider) }.flatten())
                }
            }
        }.flatten()

        val linkedExplorationEntities = listBanners.flatMap { listBanner ->
            val banner = listBanner.banner
            buildList {
                banner.destination?.toExplorationDefinitionEntity()?.let { entity -> add(entity) }
                val content = banner.displayInformation
                content.informationButtonDestination?.toExplorationDefinitionEntity()?.let { entity -> add(entity) }
                content.products?.map { it as PriceComparisonProduct }?.let { items ->
                    addAll(items.map { item -> item.destination.toExplorationDefinitionEntity() }.filterNotNull())
                }
            }
        }
        // The list's own exploration definition, when present, comes first, followed by those
        // reached from banner destinations.
        val explorationEntities = listOfNotNull(
            explorationDefinition?.toExplorationDefinitionEntity()
        ) + linkedExplorationEntities

        val bannerTopDisplayEntities = listBanners.flatMap { listBanner ->
            val banner = listBanner.banner
            buildList {
                banner.destination?.toTopDisplayEntity()?.let { entity -> add(entity) }
                val content = banner.displayInformation
                content.informationButtonDestination?.toTopDisplayEntity()?.let { entity -> add(entity) }
                content.products?.map { it as PriceComparisonProduct }?.let { items ->
                    addAll(items.map { item -> item.destination.toTopDisplayEntity() }.filterNotNull())
                }
            }
        }
        // The list's top display is built directly from the exploration definition's fields rather
        // than through toTopDisplayEntity.
        val topDisplayEntity = explorationDefinition?.topDisplay?.let { topDisplay ->
            TopDisplayEntity(
                topDisplay.id,
                topDisplay.title,
                topDisplay.imageUrl,
                topDisplay.imagePlaceholderType,
                topDisplay.template
            )
        }
        // Same order as the explorations: the list's own top display first, then those of banner
        // destinations.
        val topDisplayEntities = listOfNotNull(topDisplayEntity) + bannerTopDisplayEntities

        val bannerLinkEntities = listBanners.flatMap { listBanner ->
            val banner = listBanner.banner
            buildList {
                banner.destination?.toCriteriaEntity()?.let { entity -> add(entity) }
                val content = banner.displayInformation
                content.informationButtonDestination?.toCriteriaEntity()?.let { entity -> add(entity) }
                content.products?.map { it as PriceComparisonProduct }?.let { items ->
                    addAll(items.map { item -> item.destination.toCriteriaEntity() }.filterNotNull())
                }
            }
        }
        // Again the exploration definition's entry comes first, then those of banner destinations,
        // with conversions that return null left out.
        val linkEntities = listOfNotNull(explorationDefinition?.toCriteriaEntity()) + bannerLinkEntities

        // Distinct voucher labels of the listed threads, in first-seen order
        val voucherLabels = LinkedHashSet(
            threads.mapNotNull { entry ->
                entry.thread.voucherLabel?.let { VoucherLabelEntity(it.id, it.label) }
            }
        ).toList()

        // Every derived list goes into one cache call together with the query settings and the
        // DAOs it needs. The search history entry is saved only after this call returns.
        source.threadListDao.cache(
            source.client,
            source.marker,
            criteria,
            withBanner,
            headerTemplate,
            limit,
            source.voucherLabelStore,
            source.daoRegistry,
            source.itemDao,
            source.criteriaThreadListInfoDao,
            criteriaInfo,
            threadEntities,
            listEntities,
            criteriaPinnedListEntities,
            threadDetailEntities,
            userEntities,
            groupEntities,
            groupLinkEntities,
            merchantEntities,
            listBannerEntities,
            bannerEntities,
            overlayEntities,
            bannerItemEntities,
            destinationEntities,
            validityEntities,
            explorationEntities,
            topDisplayEntities,
            linkEntities,
            voucherLabels
        )
        // A search's answer carries its search history entry, which the Search tab shows.
        threadList.historyItem?.let { source.searchHistoryDao.saveHistoryItem(it, source.itemDao, source.client, source.marker) }

        // Pinned threads, banners and all other rows are left out of this count.
        return threadCount
    }
}
