/*
 * Immutable value holder for one event's display data: its texts, an optional start time in
 * milliseconds, colors kept both as a String and an Int, optional image URLs, a flag for showing
 * it as a banner in main thread lists, and an InformationButtonDestination.
 */
package app.event

import app.threads.list.InformationButtonDestination

data class Event(
    val id: Long,
    val title: String,
    val description: String,
    val descriptionWithoutLineBreaks: String,
    val startDateInMilliseconds: Long?,
    val foregroundColor: String,
    val foregroundColorInt: Int,
    val backgroundColor: String,
    val backgroundColorInt: Int,
    val iconDetailUrl: String?,
    val iconListUrl: String?,
    val pepperUrl: String?,
    val dashboardLogosSmartphoneUrl: String?,
    val dashboardLogosTabletUrl: String?,
    val heroBannerSmartphoneUrl: String?,
    val heroBannerTabletUrl: String?,
    val shouldBeDisplayedAsABannerInMainThreadLists: Boolean,
    val destination: InformationButtonDestination,
)
