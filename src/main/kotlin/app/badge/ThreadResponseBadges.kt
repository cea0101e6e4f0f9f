package app.badge

import app.converters.toUserTypeBannerEntities
import app.disclaimer.Disclaimer
import app.entity.DisclaimerEntity
import app.entity.UserTypeBannerEntity
import app.threads.list.User

/** The disclaimers rows of thread [threadId] (ThreadJsonReader's thread response; as app.threads.saveThread writes them). */
fun List<Disclaimer>.toBadgeEntities(threadId: Long): List<DisclaimerEntity> = map {
    DisclaimerEntity(
        id = it.id,
        threadId = threadId,
        iconUrl = it.iconUrl,
        position = it.position,
        isCollapsedByDefault = it.isCollapsedByDefault,
        sortValue = it.sortValue,
    )
}

/** The profile and thread banners of the users (user_type_banners rows). */
fun List<User>.toProfileBannerEntities(): List<UserTypeBannerEntity> = flatMap { it.toUserTypeBannerEntities() }
