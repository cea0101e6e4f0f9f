/*
 * Room table of keywords keyed by hash; keyword_lists rows refer to that hash.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "keywords_table")
data class KeywordEntity(
    @PrimaryKey val hash: String,
    val flag: Int,
    val instantEmail: Boolean,
    val keyword: String,
    val temperature: Int
)
