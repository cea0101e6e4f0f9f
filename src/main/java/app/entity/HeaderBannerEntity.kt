/*
 * Room table of header banners keyed by the same id as an ExplorationDefinitionEntity, so each
 * definition has at most one banner.
 */
package app.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.model.DisplayType

/**
 * The primary key is also the foreign key, so deleting or re-keying the definition does the same
 * to its banner at commit.
 */
@Entity(foreignKeys = [
    ForeignKey(
        entity = ExplorationDefinitionEntity::class,
        parentColumns = ["id"],
        childColumns = ["id"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE,
        deferred = true,
    ),
], indices = [
    Index("destinationHash"),
])
data class HeaderBannerEntity(
    @PrimaryKey val id: String,
    val criteriaHash: String,
    val destinationHash: String? = null,
    val displayType: DisplayType,
    val syncDate: Long,
)
