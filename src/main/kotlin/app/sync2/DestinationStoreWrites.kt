package app.sync2

import androidx.room.CoroutinesRoom
import app.database2.ReplaceAllTransactionCallable
import app.entity.CriteriaEntity
import app.entity.DestinationEntity
import app.entity.DestinationUrlEntity
import app.entity.ExplorationDefinitionEntity
import app.entity.TopDisplayEntity
import app.flow2.CoroutineDispatcherProvider
import app.model.DestinationFieldName
import app.model.DestinationFieldType
import app.model.DestinationSection
import app.model.DestinationTab
import app.paging2.Marker
import app.threads.list.ExplorationDefinition2
import app.threads.list.InformationButtonDestination
import kotlinx.coroutines.withContext

/*
 * The destination store (ItemDao: the role the sync coroutines name ApiClient, passed beside the
 * DAOs) writes the destinations a list's items point at: the destinations rows, their pre-cached
 * URLs (destination_urls), and each destination's exploration definition with its top display and
 * criteria, all in one transaction (ReplaceAllTransactionCallable kind 1), the reverse of what
 * app.converters.toInformationButtonDestination reads back.
 */

/**
 * Stores [destinations] (replacing rows with the same hash). A destination's URLs take its own sync
 * date, or the time provider's current time when it has none.
 */
suspend fun ItemDao.clearUserBadges(
    dispatchers: CoroutineDispatcherProvider,
    timeProvider: Marker,
    destinations: Collection<InformationButtonDestination>,
) {
    val now = timeProvider.currentTimeMillis()
    val destinationEntities = destinations.map { it.toDestinationEntity() }
    val urlEntities = destinations.flatMap { destination -> destination.toDestinationUrlEntities(now) }
    val definitions = destinations.mapNotNull { it.metadata?.explorationDefinition }
    val definitionEntities = definitions.map { it.toExplorationDefinitionEntity() }
    val topDisplayEntities = definitions.mapNotNull { it.toTopDisplayEntity() }
    val criteriaEntities = definitions.map { it.toCriteriaEntity() }
    withContext(dispatchers.io) {
        CoroutinesRoom.execute(
            db,
            true,
            ReplaceAllTransactionCallable(
                this@clearUserBadges,
                destinationEntities,
                urlEntities,
                definitionEntities,
                topDisplayEntities,
                criteriaEntities,
                1,
            ),
        )
    }
}

/** The destinations row; a destination without metadata stores no ids and the UNKNOWN kinds. */
fun InformationButtonDestination.toDestinationEntity(): DestinationEntity {
    val payload = metadata
    val preFilled = payload?.preFilledFields
    return DestinationEntity(
        hash = id,
        destinationType = type,
        threadAdditionalInfoId = payload?.additionalInfoId,
        commentChildrenId = payload?.commentChildrenId,
        commentId = payload?.commentId,
        commentParentId = payload?.commentParentId,
        eventId = payload?.eventId,
        explorationDefinitionId = payload?.explorationDefinition?.id,
        groupId = payload?.groupId,
        bririNiaCampaignId = bririNiaCampaignId,
        merchantId = payload?.merchantId,
        threadId = payload?.threadId,
        threadType = payload?.threadType,
        threadUpdateId = payload?.threadUpdateId,
        userId = payload?.userId,
        appendDebugInfoToBody = payload?.appendDebugInfoToBody ?: false,
        askForHistoryItem = payload?.askForHistoryItem ?: false,
        body = payload?.body,
        canonicalUrl = canonicalUrl,
        fieldName = payload?.fieldName ?: DestinationFieldName.UNKNOWN,
        fieldType = payload?.fieldType ?: DestinationFieldType.UNKNOWN,
        groupName = payload?.groupName,
        hashCode = payload?.hashCode,
        bririNiaCampaignUrl = bririNiaCampaignUrl,
        preFilledFieldsCode = preFilled?.code,
        preFilledFieldsDescription = preFilled?.description,
        preFilledFieldsTitle = preFilled?.title,
        preFilledFieldsUrl = preFilled?.url,
        preFilledFieldsMerchantName = preFilled?.merchant?.name,
        preFilledFieldsMerchantImageUrl = preFilled?.merchant?.imageUrl,
        preFilledFieldsImageList = preFilled?.imageList,
        query = payload?.query,
        recipient = payload?.recipient,
        section = payload?.section ?: DestinationSection.UNKNOWN,
        subject = payload?.subject,
        tab = payload?.tab ?: DestinationTab.UNKNOWN,
        url = payload?.url,
        username = payload?.username,
        extraTrackingInformation = payload?.extraTrackingInformation,
        webViewScreenName = payload?.webViewScreenName,
        webViewTitle = payload?.webViewTitle,
        webViewUrl = payload?.webViewUrl,
    )
}

/** The pre-cached URLs of the destination, each stamped with its sync date, or [now] when it has none. */
fun InformationButtonDestination.toDestinationUrlEntities(now: Long): List<DestinationUrlEntity> =
    preCachedUrls.orEmpty().map { url -> DestinationUrlEntity(id, url, syncDate ?: now) }

/** As above, [timeProvider] giving the time for a destination without a sync date. */
fun InformationButtonDestination.toDestinationUrlEntities(timeProvider: Marker): List<DestinationUrlEntity> =
    toDestinationUrlEntities(timeProvider.currentTimeMillis())

/** The exploration definition row of the destination, null when it opens no exploration. */
fun InformationButtonDestination.toExplorationDefinitionEntity(): ExplorationDefinitionEntity? =
    metadata?.explorationDefinition?.toExplorationDefinitionEntity()

/** The top display row of the destination's exploration definition, null when there is none. */
fun InformationButtonDestination.toTopDisplayEntity(): TopDisplayEntity? =
    metadata?.explorationDefinition?.toTopDisplayEntity()

/** The criteria row of the destination's exploration definition, null when it opens no exploration. */
fun InformationButtonDestination.toCriteriaEntity(): CriteriaEntity? =
    metadata?.explorationDefinition?.toCriteriaEntity()

fun ExplorationDefinition2.toTopDisplayEntity(): TopDisplayEntity? =
    topDisplay?.let { TopDisplayEntity(it.id, it.title, it.imageUrl, it.imagePlaceholderType, it.template) }

fun ExplorationDefinition2.toExplorationDefinitionEntity(): ExplorationDefinitionEntity = ExplorationDefinitionEntity(
    id = id,
    whereabouts = whereabouts,
    tabSetType = tabSetType,
    filterSetType = filterSetType,
    analyticsScreenName = analyticsScreenName,
    topDisplayId = topDisplay?.id,
    criteriaHash = criteria.summary,
    isFeedForYou = isFeedForYou,
    screenViewPixelUrl = screenViewPixelUrl,
    goToThreadId = goToThreadId,
)

/** The criteria row, keyed by the criteria's summary; location ids stored comma separated. */
fun ExplorationDefinition2.toCriteriaEntity(): CriteriaEntity = CriteriaEntity(
    hash = criteria.summary,
    query = criteria.query,
    tab = criteria.tab,
    groupId = criteria.groupId,
    merchantId = criteria.merchantId,
    eventId = criteria.eventId,
    userId = criteria.userId,
    onlyDiscussions = criteria.onlyDiscussions,
    onlyFeedback = criteria.onlyFeedback,
    onlyVouchers = criteria.onlyVouchers,
    onlyNonExpired = criteria.onlyNonExpired,
    onlyOnline = criteria.onlyOnline,
    locationIds = criteria.locationIds?.joinToString(","),
    minPrice = criteria.minPrice,
    maxPrice = criteria.maxPrice,
    whereabouts = criteria.whereabouts,
    unknownFields = criteria.unknownFields,
)
