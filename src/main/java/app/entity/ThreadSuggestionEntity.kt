/*
 * Room entity for rows of the thread_suggestions table.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The primary key is the pair of threadId and displayOrder, not id. Two rows may therefore share
 * an id, but two rows with the same threadId and displayOrder clash.
 */
@Entity(
    tableName = "thread_suggestions",
    primaryKeys = ["threadId", "displayOrder"],
)
/**
 * Apart from id, threadId and displayOrder, every column is nullable.
 */
data class ThreadSuggestionEntity(
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "displayThreadId")
    val displayThreadId: Long?,
    @ColumnInfo(name = "threadId")
    val threadId: Long,
    @ColumnInfo(name = "destinationHash")
    val destinationHash: String?,
    @ColumnInfo(name = "displayOrder")
    val displayOrder: Int,
    @ColumnInfo(name = "displayType")
    val displayType: String?,
    @ColumnInfo(name = "imageUrl")
    val imageUrl: String?,
    @ColumnInfo(name = "impressionTrackingPixelUrl")
    val impressionTrackingPixelUrl: String?,
    @ColumnInfo(name = "line1")
    val line1: String?,
    @ColumnInfo(name = "line2")
    val line2: String?,
    @ColumnInfo(name= "onClickOcularEventHash")
    val onClickOcularEventHash: String?,
)
