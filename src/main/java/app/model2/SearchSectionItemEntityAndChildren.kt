/*
 * Joins a search section item entity with its required display entity and optional click-event
 * entity.
 */
package app.model2

import app.entity.OcularOnClickEventEntity
import app.entity.SearchDisplayEntity
import app.entity.SearchSectionItemEntity

data class SearchSectionItemEntityAndChildren(
    val searchSectionItemEntity: SearchSectionItemEntity,
    val searchDisplayEntity: SearchDisplayEntity,
    val ocularOnClickEventEntity: OcularOnClickEventEntity?
)
