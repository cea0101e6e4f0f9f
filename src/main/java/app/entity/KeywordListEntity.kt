/*
 * Room table that records which keywords belong to each named list and in what order.
 */
package app.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The key is order plus listId, so each position in a list holds exactly one keyword; the
 * keywordHash index serves the cascade when a keyword is deleted.
 */
@Entity(
    tableName = "keyword_lists",
    primaryKeys = ["order", "listId"],
    foreignKeys = [
        ForeignKey(
            entity = KeywordEntity::class,
            parentColumns = ["hash"],
            childColumns = ["keywordHash"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("keywordHash")]
)
data class KeywordListEntity(
    val listId: String,
    val keywordHash: String,
    val order: Int
)
