package app.statistic

import app.entity.EventEntity
import app.event.Event

/** The events rows of a thread's events (a missing start date stored as 0). */
fun List<Event>.toEntityList(): List<EventEntity> = map {
    EventEntity(
        id = it.id,
        backgroundColor = it.backgroundColor,
        backgroundColorInt = it.backgroundColorInt,
        dashboardLogosSmartphoneUrl = it.dashboardLogosSmartphoneUrl,
        dashboardLogosTabletUrl = it.dashboardLogosTabletUrl,
        description = it.description,
        descriptionWithoutLineBreaks = it.descriptionWithoutLineBreaks,
        destinationHash = it.destination.id,
        foregroundColor = it.foregroundColor,
        foregroundColorInt = it.foregroundColorInt,
        heroBannerSmartphoneUrl = it.heroBannerSmartphoneUrl,
        heroBannerTabletUrl = it.heroBannerTabletUrl,
        iconDetailUrl = it.iconDetailUrl,
        iconListUrl = it.iconListUrl,
        siteUrl = it.pepperUrl,
        startDate = it.startDateInMilliseconds ?: 0L,
        title = it.title,
        shouldBeDisplayedAsBannerInList = it.shouldBeDisplayedAsABannerInMainThreadLists,
    )
}
