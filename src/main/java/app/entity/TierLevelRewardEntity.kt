/*
 * Room table of rewards for each tier level, each a child of a TierLevelInfoEntity row through the
 * tierLevel column.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.db.types.TierLevel

/**
 * Deleting a tier level deletes its rewards. The unique pair of tierLevel and text stops the same
 * text appearing twice within one tier.
 */
@Entity(foreignKeys = [
    ForeignKey(
        entity = TierLevelInfoEntity::class,
        parentColumns = ["tierLevel"],
        childColumns = ["tierLevel"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE,
        deferred = true,
    )
], indices = [
    Index(value = ["tierLevel", "text"], unique = true),
    Index("tierLevel")
])
/**
 * Inserting with id 0 lets Room generate the key. Storing text needs a type converter for
 * RichContentEntity.
 */
data class TierLevelRewardEntity (
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(index = true) val tierLevel: TierLevel,
    val position: Int,
    val iconUrl: String,
    val text: RichContentEntity,
    val textFull: String,
    val isLive: Boolean,
)
