package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.OcularOnClickEventEntity
import app.entity.SearchDisplayEntity
import app.entity.SearchHistoryItemEntity

/**
 * An item in the user's search history list, with its display and click event.
 */
data class SearchHistoryItemEntityAndChildren(
    @Embedded val searchHistoryItemEntity: SearchHistoryItemEntity,
    @Relation(
        entity = SearchDisplayEntity::class,
        parentColumn = "searchHistoryDisplayHash",
        entityColumn = "displayId"
    )
    val searchDisplayEntity: SearchDisplayEntity,
    @Relation(
        entity = OcularOnClickEventEntity::class,
        parentColumn = "searchHistoryOnClickEventHash",
        entityColumn = "hash"
    )
    val searchHistoryOnClickEventEntity: OcularOnClickEventEntity?,
)
