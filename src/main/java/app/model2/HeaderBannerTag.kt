/*
 * Loads one header-banner tag with its display, its destination and its click event, each matched
 * by a separate hash column.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.DestinationEntity
import app.entity.HeaderBannerTagDisplayEntity
import app.entity.HeaderBannerTagEntity
import app.entity.OcularOnClickEventEntity

/**
 * Every relation here is nullable, so a tag whose hashes match nothing still loads. The
 * destination comes as DestinationEntityAndChildren, so it brings its exploration definition.
 */
data class HeaderBannerTag(
    @Embedded val tag: HeaderBannerTagEntity,
    @Relation(
        entity = HeaderBannerTagDisplayEntity::class,
        parentColumn = "header_banner_tag_display_hash",
        entityColumn = "display_id"
    )
    val display: HeaderBannerTagDisplayEntity?,
    @Relation(
        entity = DestinationEntity::class,
        parentColumn = "header_banner_tag_destination_hash",
        entityColumn = "dest_id"
    )
    val destination: DestinationEntityAndChildren?,
    @Relation(
        entity = OcularOnClickEventEntity::class,
        parentColumn = "ocular_on_click_event_entity_hash",
        entityColumn = "hash"
    )
    val onClickAnalyticEvent: OcularOnClickEventEntity?
)
