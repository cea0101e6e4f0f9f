package app.ads

import emptystate.FooterTimed

data class AdsDisplayModel(override val id: Long, val arePersonalisedAdsEnabled: Boolean) : FooterTimed {

    /**
     * Data class equality covers both id and the personalisation flag, so a consent change counts
     * as changed contents.
     */
    override fun areContentsTheSame(other: Any): Boolean = this == other
}
