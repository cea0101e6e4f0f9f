/*
 * Turns parsed user payloads into `User` model objects and checks them before that conversion. The
 * list helpers hand each item to the single-item versions. The list `isValid` accepts an empty
 * list, or a list where every item passes. The list `toData` keeps the input order. Single-item
 * conversion fills in defaults for absent optional booleans, changes the joined time to
 * milliseconds, looks up flags by user id, converts the nested banners and statistics, and wraps
 * the badges in `Left`.
 */
package com.pelnono.network.apirepresentation

import app.paging2.Left
import app.paging2.Marker
import result.getOrDefault
import app.model.TitleStyle
import app.usecase.UserFlagsProvider
import app.threads.list.User

import java.util.concurrent.TimeUnit

internal fun List<UserFullApiRepresentation>.isValid(): Boolean = isEmpty() || all {
    it.isValid()
}

@Suppress("NAME_SHADOWING")
internal fun Iterable<UserFullApiRepresentation>.toData(
    timeProvider: Marker,
    userFlagsProvider: UserFlagsProvider,
): List<User> = map {
    it.toData(timeProvider,userFlagsProvider)
}

@Suppress("NAME_SHADOWING")
internal fun UserFullApiRepresentation.toData(
    timeProvider: Marker,
    userFlagsProvider: UserFlagsProvider,
): User {
    val id = id
    val username = username
    val activeThreads = activeThreads
    val commentsPerDay = commentsPerDay
    val commentCount = commentCount
    val canIgnore = canIgnore ?: false
    val description = description
    // Flags come from the provider, keyed by user id, and not from the payload; 0 is passed to
    // `getOrDefault` as the fallback.
    val flags = userFlagsProvider.getUserFlags(id).getOrDefault(0)
    val followable = followable ?: false
    val followed = followed ?: false
    val iconDetailUrl = iconDetailUrl
    val iconListUrl = iconListUrl
    val ignored = ignored ?: false
    // The API sends the joined date in seconds; the model keeps milliseconds.
    val joined = TimeUnit.SECONDS.toMillis(1L) * joinedDateInSeconds
    val likesReceived = likesReceived
    val messageable = messageable ?: false
    val pepperUrl = pepperUrl
    val statistics = statistics?.toData()
    val status = status
    val threads = threads
    val title = title
    // `isValid` below requires `TitleStyle.isKnownValue` for this same string, so callers that
    // validate first only reach this lookup with names it accepts.
    val titleStyle = TitleStyle.findByNameOrNull(titleStyle)
    // This flag defaults to true when absent, unlike the other optional booleans above, which
    // default to false.
    val shouldDisplayTitleInThreadList = shouldDisplayTitleInThreadList ?: true
    val userTypeIconUrl = userTypeIconUrl
    val userTypeExpiredIconUrl = userTypeExpiredIconUrl
    // Only the two banner conversions use `timeProvider`.
    val profileUserTypeBanner = profileUserTypeBanner?.toData(timeProvider)
    val threadUserTypeBanner = threadUserTypeBanner?.toData(timeProvider)
    // An absent best badge stays null; only a present one is wrapped in `Left`.
    val bestBadge = bestBadge?.toData()?.let { Left(it) }
    // Top badges are always wrapped, so an absent list becomes `Left` of an empty list rather than
    // null.
    val topBadges = Left(topBadges?.toData().orEmpty())
    // The arguments are positional, so their order must match the `User` constructor parameter for
    // parameter.
    return User(id, username, title,
        titleStyle, shouldDisplayTitleInThreadList,
        followable, status,
        iconListUrl, iconDetailUrl,
        joined, userTypeIconUrl, userTypeExpiredIconUrl, flags,
        activeThreads,
        commentsPerDay, commentCount, canIgnore,
        description,
        followed,
        ignored, likesReceived,
        messageable,
        pepperUrl,
        statistics,
        threads,
        profileUserTypeBanner, threadUserTypeBanner,
        bestBadge,
        topBadges)
}

/**
 * An absent banner counts as valid. A present banner must pass its own `isValid`. The title style,
 * including a null one, must be accepted by `TitleStyle.isKnownValue`.
 */
internal fun UserFullApiRepresentation.isValid(): Boolean = (profileUserTypeBanner?.isValid() ?: true) && (threadUserTypeBanner?.isValid() ?: true) && TitleStyle.isKnownValue(titleStyle)

private const val TAG = "UserFullApiRepresentation"
