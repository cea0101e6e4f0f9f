/*
 * Groups one search section entity with its optional view-all destination and click-event entity.
 */
package app.model2

import app.entity.OcularOnClickEventEntity
import app.entity.SearchSectionEntity

data class SearchSectionEntityAndChildren(
    val searchSectionEntity: SearchSectionEntity,
    val viewAllDestinationEntityAndChildren: DestinationEntityAndChildren?,
    val viewAllOcularOnClickEventEntity: OcularOnClickEventEntity?
)
