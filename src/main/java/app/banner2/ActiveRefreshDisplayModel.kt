/*
 * Data class for the active referral refresh-link row. Its id is also the timestamp that
 * getTimeMillis returns.
 */
package app.banner2

import app.display.ResourceReference
import app.display.TextModel

data class ActiveRefreshDisplayModel(
    val id: Long,
    override val refreshText: TextModel?,
    override val notWorkingCodeOrLinkText: ResourceReference,
    override val refreshButtonText: ResourceReference,
    override val isRefreshingCode: Boolean,
    override val isEnabled: Boolean,
    override val dataHolder: DataHolder,
) : ReferralOfferRefreshLinkDisplayModel() {
    override fun getTimeMillis(): Long = id

    /**
     * Replaces the generated toString so the label reads "Active" instead of the class name. It
     * still lists every constructor field.
     */
    override fun toString(): String {
        return "Active(id=" + id + ", refreshText=" + refreshText + ", notWorkingCodeOrLinkText=" +
            notWorkingCodeOrLinkText + ", refreshButtonText=" + refreshButtonText + ", isRefreshingCode=" +
            isRefreshingCode + ", isEnabled=" + isEnabled + ", dataHolder=" + dataHolder + ")"
    }
}
