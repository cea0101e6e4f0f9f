/*
 * Room table that records the ordered membership of users in lists, storing the query string on
 * each row.
 */
package app.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Each user appears once per list; deleting a user removes these rows through the cascade, and the
 * userId index serves that lookup.
 */
@Entity(
    tableName = "user_lists",
    primaryKeys = ["listId", "userId"],
    foreignKeys = [
        ForeignKey(
            entity = UserEntity::class,
            parentColumns = ["id"],
            childColumns = ["userId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["userId"])]
)
data class UserListEntity(
    val listId: String,
    val userId: Long,
    val order: Int,
    val query: String
)
