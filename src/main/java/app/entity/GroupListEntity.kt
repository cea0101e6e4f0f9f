package app.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * groupId is the primary key, so each group has at most one list row.
 */
@Entity(foreignKeys = [
	ForeignKey(
		entity = GroupEntity::class,
		parentColumns = ["id"],
		childColumns = ["groupId"],
		onDelete = ForeignKey.CASCADE,
		onUpdate = ForeignKey.CASCADE,
		deferred = true,
	),
], indices = [
	Index("groupId"),
	Index(value = ["groupId", "order"]),
	Index("listId"),
])
/**
 * query is never null; rows without a search take the placeholder default.
 */
data class GroupListEntity(
	@PrimaryKey val groupId: Long,
	val listId: String,
	val order: Int,
	val query: String = "NO_SEARCH_QUERY",
)
