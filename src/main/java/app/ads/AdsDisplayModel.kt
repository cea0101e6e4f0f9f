package app.ads

import emptystate.FooterTimed

/**
 * Ad list item whose id also serves as its timestamp.
 */
data class AdsDisplayModel(val id: Long, val arePersonalisedAdsEnabled: Boolean) : FooterTimed {
    override fun getTimeMillis(): Long = id

    override fun accepts(other: Any?): Boolean = this == other
}
