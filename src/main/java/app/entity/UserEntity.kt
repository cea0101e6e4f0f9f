/*
 * Room table of user profiles keyed by an id the caller supplies. Most counters and profile flags
 * are nullable. Only flags, followable, joined, shouldDisplayTitleInThreadList, status and
 * username must be present.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.TitleStyle

/**
 * shouldDisplayTitleInThreadList has a SQL default of 0, which is false, for rows stored without
 * it. commentsPerDay is the only fractional column.
 */
@Entity(tableName = "users")
data class UserEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    val bestBadgeId: Long?,
    val activeThreadCount: Int?,
    val canIgnore: Boolean?,
    val commentCount: Int?,
    val commentsPerDay: Double?,
    val description: String?,
    val flags: Int,
    val followable: Boolean,
    val followed: Boolean?,
    val hasProfileUserTypeBanner: Boolean?,
    val hasThreadUserTypeBanner: Boolean?,
    val iconDetailUrl: String?,
    val iconListUrl: String?,
    val ignored: Boolean?,
    val joined: Long,
    val likesReceived: Int?,
    val messageable: Boolean?,
    val pepperUrl: String?,
    @ColumnInfo(defaultValue = "0")
    val shouldDisplayTitleInThreadList: Boolean,
    val status: String,
    val threadCount: Int?,
    val title: String?,
    val titleStyle: TitleStyle?,
    val userTypeExpiredIconUrl: String?,
    val userTypeIconUrl: String?,
    val username: String,
)
