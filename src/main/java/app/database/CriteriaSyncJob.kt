package app.database

import app.entity.BannerEntity
import app.entity.BannerItemEntity
import app.entity.BannerOverlayEntity
import app.entity.CriteriaListBannerEntity
import app.entity.CriteriaPinnedThreadEntity
import app.entity.CriteriaThreadListEntity
import app.entity.CriteriaThreadListInfoEntity
import app.entity.TopDisplayEntity
import app.entity.VoucherLabelEntity
import app.mapping.account.toMerchantEntities
import app.mapping.account.toUserProfileEntities
import app.mapping.destination.toDestinationEntity
import app.mapping.destination.toValidityEntities
import app.mapping.display.toTopDisplayEntity
import app.mapping.entry.toListEntryEntities
import app.mapping.group.toExplorationDefinitionEntity
import app.mapping.group.toGroupEntities
import app.mapping.group.toLinkedExplorationEntity
import app.mapping.link.toExplorationLinkEntity
import app.mapping.link.toLinkEntity
import app.mapping.relation.toGroupLinkEntityList
import app.mapping.thread.toThreadEntities
import app.model.SortDirection
import app.threads.list.ThreadList
import app.time.currentMillis
import app.util.plusNotNull
import exploration.Criteria2

/**
 * Turns one fetched thread list into database entities for a single criteria and hands them to the
 * thread list cache in one call; invoking it returns the number of regular threads stored.
 */
internal class CriteriaSyncJob(
    private val threadList: ThreadList,
    private val criteria: Criteria2,
    private val withBanner: Boolean,
    private val headerTemplate: SortDirection?,
    private val limit: Int?
) : suspend (DatabaseContext) -> Int {

    override suspend fun invoke(source: DatabaseContext): Int {
        val sortOrder = threadList.sortOrder
        val explorationDefinition = threadList.explorationDefinition

        // Build criteria info entity; it needs a sort order and is skipped when withBanner is false
        val criteriaInfo = sortOrder?.takeIf { withBanner }?.let {
            CriteriaThreadListInfoEntity(
                criteria.hash,
                it,
                currentMillis(source.timeProvider),
                explorationDefinition?.id
            )
        }

        val threads = threadList.threads
        val pinnedThreads = threadList.pinnedThreads
        // Regular and pinned threads are concatenated into one list, so a thread in both lists
        // yields two entries here; nothing in this job removes duplicates.
        val threadEntities = (threads.toListEntryEntities() + pinnedThreads.toListEntryEntities()).toList()

        val criteriaHash = criteria.hash
        // One row per regular thread, keyed by the criteria hash, so the section, position and
        // label saved here belong to this criteria only.
        val listEntities = threads.map { thread ->
            CriteriaThreadListEntity(
                criteriaHash,
                thread.thread.id,
                thread.section,
                thread.position,
                thread.title,
                thread.subtitle,
                thread.label
            )
        }
        // The returned count covers only the regular threads; pinned threads are stored but not
        // counted.
        val threadCount = listEntities.size

        // Pinned rows keep their priority as well as their position, and are stored apart from the
        // regular list rows.
        val criteriaPinnedListEntities = pinnedThreads.map { pinnedThread ->
            CriteriaPinnedThreadEntity(
                pinnedThread.priority,
                pinnedThread.thread.id,
                pinnedThread.position,
                criteriaHash,
                pinnedThread.title,
                pinnedThread.subtitle,
                pinnedThread.label
            )
        }

        val threadDetailEntities = (threads.toThreadEntities() + pinnedThreads.toThreadEntities()).toList()
        val userEntities = (threads.toUserProfileEntities() + pinnedThreads.toUserProfileEntities()).toList()
        val groupEntities = (threads.toGroupEntities() + pinnedThreads.toGroupEntities()).toList()
        val groupLinkEntities = (threads.toGroupLinkEntityList() + pinnedThreads.toGroupLinkEntityList()).toList()
        val merchantEntities = (threads.toMerchantEntities() + pinnedThreads.toMerchantEntities()).toList()

        val listBanners = threadList.listBanners
        // Links each banner to this criteria hash with its position and time window; the banner's
        // own data is stored separately by hash below.
        val listBannerEntities = listBanners.mapTo(ArrayList()) { listBanner ->
            CriteriaListBannerEntity(
                criteriaHash,
                listBanner.banner.hash,
                listBanner.position,
                listBanner.startTime,
                listBanner.endTime,
                listBanner.trackingId,
                listBanner.dismissible
            )
        }

        // One banner row per list banner, even when two list banners point to the same banner
        // hash; the item count is null when the content has no items list.
        val bannerEntities = listBanners.map { listBanner ->
            val banner = listBanner.banner
            val content = banner.content
            BannerEntity(
                banner.hash,
                banner.destination?.id,
                banner.displayType,
                content.id,
                content.title,
                content.subtitle,
                content.body,
                content.imageUrl,
                content.imageWidth,
                content.backgroundColor,
                content.imageHeight,
                content.displayDuration,
                content.maxImpressions,
                content.buttonText,
                content.textColor,
                content.buttonColor,
                content.destination?.id,
                content.overlay?.key,
                content.secondaryButtonText,
                content.secondaryButtonColor,
                content.dismissText,
                content.secondaryTextColor,
                content.badgeText,
                content.items?.size,
                content.analyticsId
            )
        }

        // Only banners whose content has an overlay give a row, and the banner row stores the
        // overlay key that joins to it.
        val overlayEntities = listBanners.mapNotNull { listBanner ->
            listBanner.banner.content.overlay?.let { overlay ->
                val style = overlay.style
                BannerOverlayEntity(
                    overlay.key,
                    overlay.type,
                    style.text,
                    style.width,
                    style.height,
                    style.textColor,
                    style.backgroundColor
                )
            }
        }

        // A banner without items adds nothing; each item is stored against its banner's hash, so
        // two banners with the same hash share one key.
        val bannerItemEntities = listBanners.mapNotNull { listBanner ->
            val banner = listBanner.banner
            banner.content.items?.map { item ->
                BannerItemEntity(
                    item.id,
                    banner.hash,
                    item.title,
                    item.subtitle,
                    item.imageUrl,
                    item.price,
                    item.previousPrice,
                    item.badgeText,
                    item.buttonText,
                    item.destination.id
                )
            }
        }.flatten()

        // Destinations of the banner, its content and each of its items
        val destinationEntities = listBanners.flatMap { listBanner ->
            val banner = listBanner.banner
            buildList {
                banner.destination?.let { destination -> add(destination.toDestinationEntity()) }
                val content = banner.content
                content.destination?.let { destination -> add(destination.toDestinationEntity()) }
                content.items?.let { items ->
                    addAll(items.map { item -> item.destination.toDestinationEntity() })
                }
            }
        }

        val timeProvider = source.timeProvider
        // A destination with no validity data gives null and adds nothing, so a banner can
        // contribute zero rows.
        val validityEntities = listBanners.map { listBanner ->
            val banner = listBanner.banner
            buildList {
                banner.destination?.toValidityEntities(timeProvider)?.let { entities -> addAll(entities) }
                val content = banner.content
                content.destination?.toValidityEntities(timeProvider)?.let { entities -> addAll(entities) }
                content.items?.let { items ->
                    addAll(items.mapNotNull { item -> item.destination.toValidityEntities(timeProvider) }.flatten())
                }
            }
        }.flatten()

        val linkedExplorationEntities = listBanners.flatMap { listBanner ->
            val banner = listBanner.banner
            buildList {
                banner.destination?.toLinkedExplorationEntity()?.let { entity -> add(entity) }
                val content = banner.content
                content.destination?.toLinkedExplorationEntity()?.let { entity -> add(entity) }
                content.items?.let { items ->
                    addAll(items.map { item -> item.destination.toLinkedExplorationEntity() }.filterNotNull())
                }
            }
        }
        // The list's own exploration definition, when present, is combined with those linked from
        // banner destinations; a null definition only drops that one entry.
        val explorationEntities = plusNotNull(
            explorationDefinition?.toExplorationDefinitionEntity(),
            linkedExplorationEntities
        )

        val bannerTopDisplayEntities = listBanners.flatMap { listBanner ->
            val banner = listBanner.banner
            buildList {
                banner.destination?.toTopDisplayEntity()?.let { entity -> add(entity) }
                val content = banner.content
                content.destination?.toTopDisplayEntity()?.let { entity -> add(entity) }
                content.items?.let { items ->
                    addAll(items.map { item -> item.destination.toTopDisplayEntity() }.filterNotNull())
                }
            }
        }
        val topDisplayEntity = explorationDefinition?.topDisplay?.let { topDisplay ->
            TopDisplayEntity(
                topDisplay.title,
                topDisplay.subtitle,
                topDisplay.imageUrl,
                topDisplay.template,
                topDisplay.style
            )
        }
        // Same rule for top displays: the list's own entry, if any, plus those from banner
        // destinations.
        val topDisplayEntities = plusNotNull(topDisplayEntity, bannerTopDisplayEntities)

        val bannerLinkEntities = listBanners.flatMap { listBanner ->
            val banner = listBanner.banner
            buildList {
                banner.destination?.toLinkEntity()?.let { entity -> add(entity) }
                val content = banner.content
                content.destination?.toLinkEntity()?.let { entity -> add(entity) }
                content.items?.let { items ->
                    addAll(items.map { item -> item.destination.toLinkEntity() }.filterNotNull())
                }
            }
        }
        // Same rule for links: the exploration definition's link, if any, plus the links from
        // banner destinations.
        val linkEntities = plusNotNull(explorationDefinition?.toExplorationLinkEntity(), bannerLinkEntities)

        // Distinct voucher labels of the listed threads, in first-seen order
        val voucherLabels = LinkedHashSet(
            threads.mapNotNull { entry ->
                entry.thread.voucherLabel?.let { VoucherLabelEntity(it.label, it.voucherId) }
            }
        ).toList()

        // Every entity list, the flags and the DAOs are passed to one cache call, so the write
        // order and what gets replaced are decided inside cache.
        source.threadListDao.cache(
            source.config,
            source.timeProvider,
            criteria,
            withBanner,
            headerTemplate,
            limit,
            source.voucherLabelDao,
            source.threadDao,
            source.userProfileDao,
            source.groupDao,
            source.groupLinkDao,
            source.merchantDao,
            source.listBannerDao,
            source.bannerDao,
            source.bannerOverlayDao,
            source.bannerItemDao,
            source.destinationDao,
            source.validityDao,
            source.explorationDefinitionDao,
            source.threadStateDao,
            source.linkDao,
            source.headerBannerDao,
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
            threadList.info,
            voucherLabels,
            threadList.headerBanner
        )

        return threadCount
    }
}
