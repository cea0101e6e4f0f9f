/*
 * Room table of user actions, each tied to a ThreadEntity row by threadId.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import app.model.UserActionType

/**
 * Deleting or re-keying the thread cascades to its actions, and the check waits until commit.
 */
@Entity(foreignKeys = [
    ForeignKey(
        entity = ThreadEntity::class,
        parentColumns = ["id"],
        childColumns = ["threadId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE,
        deferred = true,
    )
])
/**
 * threadId is indexed through ColumnInfo, so the cascade and lookups by thread need not scan the
 * whole table.
 */
data class UserActionEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(index = true) val threadId: Long,
    val type: UserActionType,
    val userId: Long,
    val destinationHash: String?,
    val forceGenericDisplay: Boolean,
    val imageUri: String?,
    val text: String,
    val updated: Long,
    val threadTrackingPixelUrl: String?,
)
