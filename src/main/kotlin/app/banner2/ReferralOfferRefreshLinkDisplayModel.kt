package app.banner2

import app.display.ResourceReference
import app.display.TextModel
import emptystate.FooterTimed

/**
 * The refresh-link row of a referral offer's ticket: the text above the button, the "code or link
 * not working" line, the button's label, whether a refresh is running and whether the button can be
 * pressed. Active and expired offers show it in their own theme.
 */
sealed class ReferralOfferRefreshLinkDisplayModel : FooterTimed {
    abstract val refreshText: TextModel?
    abstract val notWorkingCodeOrLinkText: ResourceReference
    abstract val refreshButtonText: ResourceReference
    abstract val isRefreshingCode: Boolean
    abstract val isEnabled: Boolean
    abstract val dataHolder: DataHolder

    /** Same class, time and shown values; the data holder is left out. */
    final override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ReferralOfferRefreshLinkDisplayModel
        return timeMillis == other.timeMillis &&
            refreshText == other.refreshText &&
            notWorkingCodeOrLinkText == other.notWorkingCodeOrLinkText &&
            refreshButtonText == other.refreshButtonText &&
            isRefreshingCode == other.isRefreshingCode &&
            isEnabled == other.isEnabled
    }
}

/** The refresh-link row of an expired referral offer. */
data class ExpiredReferralOfferRefreshLink(
    val id: Long,
    override val refreshText: TextModel?,
    override val notWorkingCodeOrLinkText: ResourceReference,
    override val refreshButtonText: ResourceReference,
    override val isRefreshingCode: Boolean,
    override val isEnabled: Boolean,
    override val dataHolder: DataHolder,
) : ReferralOfferRefreshLinkDisplayModel() {
    override fun getTimeMillis(): Long = id
}
