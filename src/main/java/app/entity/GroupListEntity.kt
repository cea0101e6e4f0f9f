package app.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The primary key is the group, its list and its query, as group_lists is created, so a group has one row per list and query.
 */
@Entity(primaryKeys = ["groupId", "listId", "query"], foreignKeys = [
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
	val groupId: Long,
	val listId: String,
	val order: Int,
	val query: String = "NO_SEARCH_QUERY",
)
