package app.entity

/**
 * One event while an event response is being read (EventJsonReader): a fresh draft per item, turned into an
 * [EventEntity] when its title, description, colours and destination were met.
 */
class EventDraft {
    var id: Long = -1L
    var title: String? = null
    var description: String? = null
    var descriptionWithoutLineBreaks: String? = null
    var foregroundColor: String? = null
    var backgroundColor: String? = null
    var startDate: Long = 0L
    var iconDetailUrl: String? = null
    var iconListUrl: String? = null
    var pepperUrl: String? = null
    var dashboardLogosSmartphoneUrl: String? = null
    var dashboardLogosTabletUrl: String? = null
    var heroBannerSmartphoneUrl: String? = null
    var heroBannerTabletUrl: String? = null
    var shouldBeDisplayedAsBannerInList: Boolean = false
    var destinationHash: String? = null
}
