/*
 * Loads a header banner with its optional destination and all of its tags, each tag complete with
 * its own relations.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.DestinationEntity
import app.entity.HeaderBannerEntity

/**
 * The tags are those whose header_banner_hash equals this banner's header_banner_id.
 */
data class HeaderBannerWithTags(
    @Embedded val headerBanner: HeaderBannerEntity,
    @Relation(
        entity = DestinationEntity::class,
        parentColumn = "header_banner_destination_hash",
        entityColumn = "dest_id"
    )
    val headerBannerDestination: DestinationEntityAndChildren?,
    @Relation(parentColumn = "header_banner_id", entityColumn = "header_banner_hash")
    val tags: List<HeaderBannerTag>
)
