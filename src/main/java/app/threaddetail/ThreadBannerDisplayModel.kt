/*
 * Display model for a thread banner. It meets the timed footer contract by reporting its id as the
 * time and accepting only fully equal instances.
 */
package app.threaddetail

import app.display.ColorSpec
import app.display.ImageResource
import app.display.ResourceReference
import emptystate.FooterTimed

data class ThreadBannerDisplayModel(
    val id: Long,
    val bannerText: ResourceReference,
    val bannerTextColor: ColorSpec,
    val bannerIcon: ImageResource,
    val bannerBackgroundColor: ColorSpec,
    val bannerDate: String?,
    val bannerDateTime: String?,
    val isCountdown: Boolean,
) : FooterTimed {
    override fun getTimeMillis(): Long {
        return id
    }

    /**
     * Uses data-class equality, so every field, including the dates and the countdown flag, must
     * match.
     */
    override fun accepts(other: Any?): Boolean {
        return this == other
    }

}
