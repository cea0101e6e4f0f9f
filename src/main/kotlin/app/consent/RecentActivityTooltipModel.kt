package app.consent

/** The privacy choices are given and the notification permission is still to be asked for. */
object RecentActivityTooltipModel : ConsentBase()
