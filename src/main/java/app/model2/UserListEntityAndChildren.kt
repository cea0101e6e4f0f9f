/*
 * Room result type attaching a full user to a user-list row via user_id.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.UserEntity
import app.entity.UserListEntity

/**
 * UserFull is non-null and nests badge, statistics and banner lookups beneath it.
 */
data class UserListEntityAndChildren (
    @Embedded
    val userListEntity : UserListEntity,
    @Relation(entity = UserEntity::class, parentColumn = "user_id", entityColumn = "user_id")
    val userFull: UserFull
)
