/*
 * Room table of user activity entries with up to three text lines and a sync time; ids are
 * supplied by the caller because autoGenerate is off.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * In the schema, read defaults to 0, meaning unread, for any row stored without that column set.
 */
@Entity(tableName = "user_activities")
data class UserActivityEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    val badgeId: Long,
    val threadId: Long,
    val typeId: Long,
    val created: Long,
    val destinationHash: String?,
    val displayType: String,
    val icon: String,
    val line1: String?,
    val line2: String?,
    val line3: String?,
    @ColumnInfo(defaultValue = "0")
    val read: Boolean,
    val threadTrackingPixelUrl: String?,
    val syncDate: Long
)
