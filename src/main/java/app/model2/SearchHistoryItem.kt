package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.DestinationEntity

/**
 * An item in the user's search history list.
 */
data class SearchHistoryItem(
    @Embedded val searchHistoryItemEntityAndChildren: SearchHistoryItemEntityAndChildren,
    @Relation(
        entity = DestinationEntity::class,
        parentColumn = "history_destination_hash",
        entityColumn = "dest_id"
    )
    val destinationEntityAndChildren: DestinationEntityAndChildren
)
