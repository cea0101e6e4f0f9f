/*
 * Room result type pairing an update row with its rich content and thread metadata, matched on
 * rich_content_id and thread_metadata_id.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.RichContentEntity
import app.entity.ThreadMetadata
import app.entity.UpdateEntity

/**
 * Both relations are non-null, so each update row needs existing rich content and metadata rows.
 */
data class UpdateEntityAndChildren (
    @Embedded
    val updateEntity : UpdateEntity,
    @Relation(parentColumn = "rich_content_id", entityColumn = "rich_content_id")
    val richContentEntity : RichContentEntity,
    @Relation(parentColumn = "thread_metadata_id", entityColumn = "thread_metadata_id")
    val threadMetadataEntity : ThreadMetadata
)
