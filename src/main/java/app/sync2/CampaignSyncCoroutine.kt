/*
 * Writes a header banner for one criteria summary into the database. It first runs
 * StatementContinuation inside a transaction keyed by criteria.getSummary(). Then, when a banner
 * is present, it maps the banner and its tags to entity rows and gathers their destinations. Those
 * destinations go to apiClient.clearUserBadges before the rows reach Item2 in a second Room write
 * transaction. The first transaction runs even when banner is null.
 */
package app.sync2

import app.sync2.ItemDao as ApiClient
import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import app.content.StatementContinuation
import exploration.Criteria2
import app.displaybanner.HeaderBanner
import app.entity.HeaderBannerEntity
import app.entity.HeaderBannerTagDisplayEntity
import app.entity.HeaderBannerTagEntity
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Marker
import app.threaddetail.ui.ThreadDisplayHelpers
import app.threaddetail2.ThreadDetailUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.CampaignSyncCoroutine(dao: HeaderBannerMetaDao, criteria: Criteria2, banner: HeaderBanner?, timeProvider: Marker, apiClient: ApiClient, coroutineDispatcherProvider: CoroutineDispatcherProvider) {
    dao.db.withTransaction(StatementContinuation(dao, criteria.getSummary(), null, 10))

    // With a null banner only the first transaction takes effect: nothing is inserted and
    // clearUserBadges is not called.
    if (banner == null) return

    val headerBannerEntity = HeaderBannerEntity(
        bannerId = banner.bannerId,
        hash = criteria.getSummary(),
        temperature = banner.destination?.eventName,
        displayType = banner.displayType,
        insertedAt = ThreadDisplayHelpers.currentTime(timeProvider)
    )
    // The tag, display and click-event lists are all built from banner.displayInformation.tags in
    // the same order. The nth entry of each list therefore comes from the nth tag.
    val headerBannerTagEntities = ArrayList(banner.displayInformation.tags.map {
        HeaderBannerTagEntity(it.tagId, banner.bannerId, it.destination?.eventName, it.display.displayId, it.ocularOnClickEvent.eventName)
    })
    val headerBannerTagDisplayEntities = ArrayList(banner.displayInformation.tags.map { it.display }.map {
        HeaderBannerTagDisplayEntity(it.template, it.imagePlaceholderType, it.displayId, it.displayTitle, it.imageUrl)
    })
    val headerBannerTypeEntities =  ArrayList(banner.displayInformation.tags.map { it.ocularOnClickEvent }.map {
        ThreadDetailUtils.toEntity(it)
    })

    // Destinations of all tags plus the banner's own destination
    val destinations = buildSet {
        // Because this is a set, a destination shared by several tags, or by a tag and the banner,
        // is passed only once.
        addAll(banner.displayInformation.tags.mapNotNull { it.destination })
        banner.destination?.let { add(it) }
    }

    apiClient.clearUserBadges(coroutineDispatcherProvider, timeProvider, destinations)

    CoroutinesRoom.execute(dao.db, true, Item2(dao, headerBannerEntity, headerBannerTagEntities, headerBannerTagDisplayEntities, headerBannerTypeEntities))
}
