/*
 * Room table holding a hidden flag for each banner hash, true unless given, and its insert time.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "banner_metadata")
data class ListBannerMetadataEntity(
    @PrimaryKey val bannerHash: String,
    val hidden: Boolean = true,
    val insertDate: Long
)
