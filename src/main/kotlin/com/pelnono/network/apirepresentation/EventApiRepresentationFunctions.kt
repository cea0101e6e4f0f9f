package com.pelnono.network.apirepresentation

import android.graphics.Color
import app.compose.widgets.ComposeSupport
import app.event.Event
import app.paging2.Marker
import java.util.concurrent.TimeUnit

/** An event is valid when its destination is and both colours parse (toData parses them). */
fun EventApiRepresentation.isValid(): Boolean =
    destination.isValid() && isColor(foregroundColor) && isColor(backgroundColor)

fun Iterable<EventApiRepresentation>.isValid(): Boolean = all { it.isValid() }

/** Seconds become milliseconds; the colours are kept as given and parsed; a missing banner flag is false. */
fun EventApiRepresentation.toData(timeProvider: Marker): Event = Event(
    id = id,
    title = title,
    description = headerDescription,
    descriptionWithoutLineBreaks = ComposeSupport.normalizeLines(headerDescription) ?: headerDescription,
    startDateInMilliseconds = eventDateInSeconds?.let { TimeUnit.SECONDS.toMillis(it) },
    foregroundColor = foregroundColor,
    foregroundColorInt = Color.parseColor(foregroundColor),
    backgroundColor = backgroundColor,
    backgroundColorInt = Color.parseColor(backgroundColor),
    iconDetailUrl = iconDetailUrl,
    iconListUrl = iconListUrl,
    pepperUrl = pepperUrl,
    dashboardLogosSmartphoneUrl = dashboardLogosSmartphoneUrl,
    dashboardLogosTabletUrl = dashboardLogosTabletUrl,
    heroBannerSmartphoneUrl = heroBannerSmartphoneUrl,
    heroBannerTabletUrl = heroBannerTabletUrl,
    shouldBeDisplayedAsABannerInMainThreadLists = shouldBeDisplayedAsABannerInMainThreadLists ?: false,
    destination = destination.toData(timeProvider),
)

fun Iterable<EventApiRepresentation>.toData(timeProvider: Marker): List<Event> = map { it.toData(timeProvider) }

private fun isColor(value: String): Boolean = runCatching { Color.parseColor(value) }.isSuccess
