/*
 * Room table of tags attached to header banners, each row pointing to one parent banner row.
 */
package app.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The key pairs id with headerBannerId, so one tag id can appear under several banners; deleting a
 * banner also deletes its tag rows through the cascade.
 */
@Entity(
    tableName = "header_banner_tags",
    primaryKeys = ["id", "headerBannerId"],
    foreignKeys = [
        ForeignKey(
            entity = HeaderBannerEntity::class,
            parentColumns = ["id"],
            childColumns = ["headerBannerId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["id", "headerBannerId"])]
)
data class HeaderBannerTagEntity(
    val id: String,
    val headerBannerId: String,
    val destinationHash: String?,
    val displayId: String,
    val onClickAnalyticsEventHash: String
)
