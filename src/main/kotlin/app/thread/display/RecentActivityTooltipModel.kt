package app.thread.display

import app.display.ImageUrl

/** The base content of a deal, voucher or discussion card: at least its image. */
interface RecentActivityTooltipModel {
    val image: ImageUrl?
}
