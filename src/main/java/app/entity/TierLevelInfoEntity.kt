/*
 * Room table describing each tier level: its display position, names and threshold.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.db.types.TierLevel

/**
 * A name may be used by only one tier, while position is indexed but may repeat.
 */
@Entity(indices = [
    Index(value = ["name"], unique = true)
])
data class TierLevelInfoEntity(
    @PrimaryKey val tierLevel: TierLevel,
    @ColumnInfo(index = true) val position: Int,
    val name: String,
    val shortName: String,
    val threshold: Int,
)
