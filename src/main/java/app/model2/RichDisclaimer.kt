/*
 * Loads a disclaimer with its title and description, both rich content looked up by their own hash
 * columns.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.DisclaimerEntity
import app.entity.RichContentEntity

/**
 * title is non-null, while description is nullable, so it may have no match.
 */
data class RichDisclaimer(
    @Embedded val disclaimer: DisclaimerEntity,
    @Relation(parentColumn = "description_hash", entityColumn = "rich_content_entity_id")
    val description: RichContentEntity?,
    @Relation(parentColumn = "title_hash", entityColumn = "rich_content_entity_id")
    val title: RichContentEntity,
)
