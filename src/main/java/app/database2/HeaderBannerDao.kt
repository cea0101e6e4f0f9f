/*
 * Exposes the header banner stored for a criteria hash, together with its tags, as one stream. Two
 * protected Room queries watch the banner row and its tag rows separately.
 * observeBannerWithDependencies combines their latest values and merges them through the banner
 * entity, using a DestinationDao that the caller supplies. The remaining queries delete banners
 * and tags.
 */
package app.database2

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.RoomDatabase
import app.entity.HeaderBannerEntity
import app.flow2.CoroutineDispatcherProvider
import app.model2.HeaderBannerTagView
import app.model2.HeaderBannerWithTags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

@Dao
abstract class HeaderBannerDao(val database: RoomDatabase) {

    @Query(
        """
            SELECT * FROM header_banner
            WHERE header_banner_criteria_hash = :criteriaHash
            LIMIT 1
        """
    )
    /**
     * LIMIT 1 keeps at most one banner per hash, and the flow emits null while none is stored.
     */
    protected abstract fun observeBanner(criteriaHash: String): Flow<HeaderBannerEntity?>

    /**
     * The aliases give each column the name HeaderBannerTagView expects. RoomQueryCallable reads
     * tag rows by position 0 through 10 in this same order, so the two must change together. The
     * INNER JOINs leave out tags that have no display row or click event, and the join to
     * header_banner keeps only tags of banners with the given hash.
     */
    @RewriteQueriesToDropUnusedColumns
    @Query(
        """
            SELECT
                header_banner_tag_id AS tagId,
                header_banner_tag_header_banner_id AS tagHeaderBannerId,
                header_banner_tag_destination_hash AS tagDestinationHash,
                header_banner_tag_display_id AS tagDisplayId,
                header_banner_tag_display_display_id AS displayId,
                header_banner_tag_display_title AS displayTitle,
                header_banner_tag_display_image_url AS displayImageUrl,
                header_banner_tag_display_template AS displayTemplate,
                header_banner_tag_display_image_placeholder_type AS displayImagePlaceholderType,
                ocular_on_click_event_hash AS ocularOnClickEventHash,
                ocular_on_click_event_event_name AS ocularOnClickEventEventName,
                ocular_on_click_event_event_data AS ocularOnClickEventEventData
            FROM header_banner_tag
            INNER JOIN header_banner_tag_display ON header_banner_tag_display_id = header_banner_tag_display_display_id
            INNER JOIN ocular_on_click_event ON header_banner_tag_on_click_analytics_event_hash = ocular_on_click_event_hash
            INNER JOIN header_banner ON header_banner_tag_header_banner_id = header_banner_id
            WHERE header_banner_criteria_hash = :criteriaHash
        """
    )
    protected abstract fun observeTagRelations(criteriaHash: String): Flow<List<HeaderBannerTagView>>

    /**
     * combine emits only after both queries have emitted once, then again whenever either one
     * changes. A null banner yields null whatever tags exist. flowOn runs both queries and the
     * merge on the io dispatcher.
     */
    fun observeBannerWithDependencies(
        destinationDao: DestinationDao, coroutineDispatcherProvider: CoroutineDispatcherProvider,
        criteriaHash: String
    ): Flow<HeaderBannerWithTags?> =
        combine(
            observeBanner(criteriaHash = criteriaHash),
            observeTagRelations(criteriaHash = criteriaHash)
        ) { bannerEntity, tagRelations ->
            bannerEntity?.mergeWithRelation(
                destinationDao = destinationDao,
                tagRelations = tagRelations
            )
        }.flowOn(coroutineDispatcherProvider.io)

    @Query("DELETE FROM header_banner WHERE header_banner_id = :headerBannerId")
    abstract fun deleteById(headerBannerId: Long): Int

    /**
     * Clears header_banner only; tag rows are removed separately through deleteAllTags.
     */
    @Query("DELETE FROM header_banner")
    abstract fun deleteAll(): Int

    @Query("DELETE FROM header_banner_tag")
    abstract fun deleteAllTags(): Int
}
