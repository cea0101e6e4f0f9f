/*
 * Describes one thread suggestion as it arrives in JSON and converts it into the app's
 * ThreadSuggestion. Validation checks only the destination of each item, and conversion never
 * calls it, so callers decide whether to validate first. Converting a list uses each item's
 * position as its displayOrder.
 */
package com.pelnono.network.apirepresentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.usecase.UserFlagsProvider
import formatting.NumberFormatter
import app.threads.list.MultiLineDisplayInformation
import app.threads.list.ThreadDisplayInformation
import app.threads.list.ThreadSuggestion
import app.paging2.Marker

/**
 * destination, displayType and displayInformation are required, while the impression pixel URL and
 * the click event may be null.
 */
@JsonClass(generateAdapter = true)
public data class ThreadSuggestionApiRepresentation(
  @Json(name = "impression_tracking_pixel_url")
  public val impressionTrackingPixelUrl: String?,
  @Json(name = "destination")
  public val destination: DestinationApiRepresentation,
  @Json(name = "display_type")
  public val displayType: String,
  @Json(name = "display_information")
  public val displayInformation: ThreadSuggestionDisplayInformationApiRepresentation,
  @Json(name = "on_click_analytics_event")
  public val onClickAnalyticsEvent: OcularOnClickEventApiRepresentation?
)

private const val TAG = "ThreadSuggestionApiRepresentation"

/**
 * Returns true for an empty list, and false as soon as one item's destination fails.
 */
fun List<ThreadSuggestionApiRepresentation>.isValid(): Boolean = all { it.isValid() }

/**
 * Items keep their iteration order, and the index becomes displayOrder: three items get 0, 1 and
 * 2.
 */
fun Iterable<ThreadSuggestionApiRepresentation>.toData(
    timeProvider: Marker,
    userFlagsProvider: UserFlagsProvider,
    numberFormatter: NumberFormatter,
): List<ThreadSuggestion> = mapIndexed { index, item ->
    item.toData(
        timeProvider = timeProvider,
        userFlagsProvider = userFlagsProvider,
        numberFormatter = numberFormatter,
        displayOrder = index
    )
}

/**
 * Only the destination is checked; displayInformation is not.
 */
fun ThreadSuggestionApiRepresentation.isValid(): Boolean {
    return destination.isValid()
}

fun ThreadSuggestionApiRepresentation.toData(
    timeProvider: Marker,
    userFlagsProvider: UserFlagsProvider,
    numberFormatter: NumberFormatter,
    displayOrder: Int,
): ThreadSuggestion {
    val destination = destination.toData(timeProvider = timeProvider)
    val displayType = displayType
    val impressionTrackingPixelUrl = impressionTrackingPixelUrl
    // When a thread is present it wins, and its nested data is converted while the line fields are
    // ignored.
    val displayInformation = if (displayInformation.thread != null) {
        ThreadDisplayInformation(
            thread = displayInformation.thread.toData(
                timeProvider = timeProvider,
                numberFormatter = numberFormatter,
                userFlagsProvider = userFlagsProvider
            )
        )
    } else {
        // With no thread, line1, line2 and imageUrl must all be non-null, or the !! assertions
        // throw NullPointerException.
        MultiLineDisplayInformation(
            line1 = displayInformation.line1!!,
            line2 = displayInformation.line2!!,
            imageUrl = displayInformation.imageUrl!!,
        )
    }
    // A missing analytics event stays null instead of causing a failure.
    val onClickEvent = onClickAnalyticsEvent?.toData()

    return ThreadSuggestion(
        destination = destination,
        displayOrder = displayOrder,
        displayType = displayType,
        impressionTrackingPixelUrl = impressionTrackingPixelUrl,
        displayInformation = displayInformation,
        ocularOnClickEvent = onClickEvent
    )
}

