package app.threads.list

import app.model.TitleStyle
import app.paging2.Either
import badge.Badge
import badge.ThreadId
import model.UserStatistics

/**
 * A user with the full profile, in the order UserFullApiRepresentation.toData builds it. joined is
 * in milliseconds. A badge is held by its id until it is filled in with the full badge.
 */
data class User(
    val id: Long,
    val username: String,
    val title: String?,
    val titleStyle: TitleStyle?,
    val shouldDisplayTitleInThreadList: Boolean,
    val followable: Boolean,
    val status: String,
    val iconListUrl: String?,
    val iconDetailUrl: String?,
    val joined: Long,
    val userTypeIconUrl: String?,
    val userTypeExpiredIconUrl: String?,
    val flags: Int,
    val activeThreads: Int,
    val commentsPerDay: Double,
    val commentCount: Int,
    val canIgnore: Boolean,
    val description: String?,
    val followed: Boolean,
    val ignored: Boolean,
    val likesReceived: Int,
    val messageable: Boolean,
    val pepperUrl: String,
    val statistics: UserStatistics?,
    val threads: Int,
    val profileUserTypeBanner: UserTypeBanner?,
    val threadUserTypeBanner: UserTypeBanner?,
    val bestBadge: Either<ThreadId, Badge>?,
    val topBadges: Either<List<ThreadId>, List<Badge>>
)
