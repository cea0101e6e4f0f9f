/*
 * Room entity for the events table, with one row per event keyed by id and holding colours, image
 * URLs, text, a start time and a banner flag.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each colour is stored twice, as a String and as an Int. The siteUrl property maps to the column
 * named pepperUrl, so queries must use that column name. Only the logo, banner, icon and site URL
 * columns are nullable, and startDate is a Long.
 */
@Entity(tableName = "events")
data class EventEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "backgroundColor")
    val backgroundColor: String,
    @ColumnInfo(name = "backgroundColorInt")
    val backgroundColorInt: Int,
    @ColumnInfo(name = "dashboardLogosSmartphoneUrl")
    val dashboardLogosSmartphoneUrl: String?,
    @ColumnInfo(name = "dashboardLogosTabletUrl")
    val dashboardLogosTabletUrl: String?,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "descriptionWithoutLineBreaks")
    val descriptionWithoutLineBreaks: String,
    @ColumnInfo(name = "destinationHash")
    val destinationHash: String,
    @ColumnInfo(name = "foregroundColor")
    val foregroundColor: String,
    @ColumnInfo(name = "foregroundColorInt")
    val foregroundColorInt: Int,
    @ColumnInfo(name = "heroBannerSmartphoneUrl")
    val heroBannerSmartphoneUrl: String?,
    @ColumnInfo(name = "heroBannerTabletUrl")
    val heroBannerTabletUrl: String?,
    @ColumnInfo(name = "iconDetailUrl")
    val iconDetailUrl: String?,
    @ColumnInfo(name = "iconListUrl")
    val iconListUrl: String?,
    @ColumnInfo(name = "pepperUrl")
    val siteUrl: String?,
    @ColumnInfo(name = "startDate")
    val startDate: Long,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "shouldBeDisplayedAsBannerInList")
    val shouldBeDisplayedAsBannerInList: Boolean,
)
