/*
 * Room table of thread updates. threadId has no foreign key or index, so rows outlive their
 * thread.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UpdateEntity(
    @PrimaryKey val id: Long,
    val threadId: Long,
    val canEdit: Boolean,
    val created: Long,
    val priorityUpdate: Boolean,
    val status: String,
    val topUpdate: Boolean,
    val updated: Long,
)
