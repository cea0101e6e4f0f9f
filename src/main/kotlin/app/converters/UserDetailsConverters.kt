package app.converters

import app.threads.list.User
import user.UserDetails

/**
 * The signed-in user's own profile as the [User] the user store keeps (the users row, its
 * statistics, banners and badges). The private profile carries no local flags, so [User.flags] is
 * 0, the value UserFullApiRepresentation.toData falls back to when no flags are stored for the id.
 */
fun UserDetails.toUser(): User = User(
    id = id,
    username = username,
    title = title,
    titleStyle = titleStyle,
    shouldDisplayTitleInThreadList = shouldDisplayTitleInThreadList,
    followable = isFollowable,
    status = status,
    iconListUrl = iconListUrl,
    iconDetailUrl = iconDetailUrl,
    joined = joined,
    userTypeIconUrl = userTypeIconUrl,
    userTypeExpiredIconUrl = userTypeExpiredIconUrl,
    flags = 0,
    activeThreads = activeThreads,
    commentsPerDay = commentsPerDay,
    commentCount = commentCount,
    canIgnore = canIgnore,
    description = description,
    followed = isFollowed,
    ignored = isIgnored,
    likesReceived = likesReceived,
    messageable = isMessageable,
    pepperUrl = pepperUrl,
    statistics = statistics,
    threads = threadCount,
    profileUserTypeBanner = userTypeBannerSurveyState,
    threadUserTypeBanner = threadUserTypeBannerSurveyState,
    bestBadge = bestBadgeAvailable,
    topBadges = topBadgeIds,
)
