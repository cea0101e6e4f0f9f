/*
 * Flattens header-banner tags, their displays and their click events into single rows, with each
 * column alias matching a property name so that Room can map the columns by name.
 */
package app.model2

import androidx.room.DatabaseView

/**
 * Aggregated view for header banner tags, simplifying the access to tag details.
 */
@DatabaseView(
    """
    SELECT 
        tag.header_banner_tag_hash AS tagId, 
        tag.header_banner_hash AS tagHeaderBannerId, 
        tag.header_banner_tag_destination_hash AS tagDestinationHash,
        display.display_id AS displayId, 
        display.title AS displayTitle, 
        display.image_url AS displayImageUrl, 
        display.template AS displayTemplate, 
        display.image_placeholder_type AS displayImagePlaceholderType, 
        click.hash AS ocularOnClickEventHash, 
        click.eventName AS ocularOnClickEventEventName, 
        click.eventData AS ocularOnClickEventEventData
    FROM header_banner_tag AS tag
    INNER JOIN header_banner_tag_display_entity AS display ON tag.header_banner_tag_display_hash = display.display_id
    LEFT JOIN ocular_on_click_event AS click ON tag.ocular_on_click_event_entity_hash = click.hash
    """
)
/**
 * The INNER JOIN keeps only tags whose display hash matches a display row, so those tags never
 * appear here. The destination is carried only as its raw hash and is not joined.
 */
data class HeaderBannerTagView(
    val tagId: String,
    val tagHeaderBannerId: String,
    val tagDestinationHash: String?,
    val displayId: String,
    val displayTitle: String,
    val displayImageUrl: String?,
    val displayTemplate: String,
    val displayImagePlaceholderType: String?,
    val ocularOnClickEventHash: String,
    val ocularOnClickEventEventName: String,
    val ocularOnClickEventEventData: String,
)
