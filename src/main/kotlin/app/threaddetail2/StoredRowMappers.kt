package app.threaddetail2

import app.entity.UserEntity
import app.model2.ThreadDetail
import app.model2.ThreadRegular
import app.model2.UserLight
import app.paging2.Left
import app.threads.list.User
import badge.ThreadId

/**
 * The stored thread (ThreadDetailsDao.queryThread) as the thread with its author, merchant,
 * reminder and voucher label.
 */
fun ThreadDetail.toThreadRegular(): ThreadRegular = ThreadRegular(
    thread = threadEntity,
    user = UserLight(
        id = userEntity.id,
        username = userEntity.username,
        title = userEntity.title,
        titleStyle = userEntity.titleStyle,
        shouldDisplayTitleInThreadList = userEntity.shouldDisplayTitleInThreadList,
        followable = userEntity.followable,
        status = userEntity.status,
        iconListUrl = userEntity.iconListUrl,
        iconDetailUrl = userEntity.iconDetailUrl,
        joinedDateInMilliseconds = userEntity.joined,
        userTypeIconUrl = userEntity.userTypeIconUrl,
        userTypeExpiredIconUrl = userEntity.userTypeExpiredIconUrl,
        flags = userEntity.flags,
    ),
    merchant = merchantEntity,
    threadReminder = threadReminderEntity,
    voucherLabel = voucherLabelEntity,
)

/**
 * A users row alone as a [User]: counts absent from the row are 0 (flags false), the best badge is
 * held by its id ([Left]) and the user has no statistics, banners or top badges read with it.
 */
fun toUser(user: UserEntity): User = User(
    id = user.id,
    username = user.username,
    title = user.title,
    titleStyle = user.titleStyle,
    shouldDisplayTitleInThreadList = user.shouldDisplayTitleInThreadList,
    followable = user.followable,
    status = user.status,
    iconListUrl = user.iconListUrl,
    iconDetailUrl = user.iconDetailUrl,
    joined = user.joined,
    userTypeIconUrl = user.userTypeIconUrl,
    userTypeExpiredIconUrl = user.userTypeExpiredIconUrl,
    flags = user.flags,
    activeThreads = user.activeThreadCount ?: 0,
    commentsPerDay = user.commentsPerDay ?: 0.0,
    commentCount = user.commentCount ?: 0,
    canIgnore = user.canIgnore ?: false,
    description = user.description,
    followed = user.followed ?: false,
    ignored = user.ignored ?: false,
    likesReceived = user.likesReceived ?: 0,
    messageable = user.messageable ?: false,
    pepperUrl = user.pepperUrl.orEmpty(),
    statistics = null,
    threads = user.threadCount ?: 0,
    profileUserTypeBanner = null,
    threadUserTypeBanner = null,
    bestBadge = user.bestBadgeId?.let { Left(ThreadId(it)) },
    topBadges = Left(emptyList()),
)
