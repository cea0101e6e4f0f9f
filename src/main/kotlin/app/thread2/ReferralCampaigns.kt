package app.thread2

import app.code.CampaignType
import app.date.DateValue

/*
 * The referral campaign of a thread, one kind per CampaignType (ThreadFullApiRepresentation.toReferralCampaign):
 * the NorveVexState snapshot read as source = campaign type, items = codes, count = number of posters,
 * summary = alert display date, version = external thread id, timestamp = thread id, enabled = more codes can be loaded.
 */

/** What the three kinds share, read as the NorveVexState snapshot above. */
sealed class ReferralCampaign : NorveVexState() {
    abstract val threadId: Long
    abstract val posterCount: Int
    abstract val externalThreadId: Int
    abstract val alertDisplay: DateValue?
    abstract val codes: List<*>
    abstract val shouldDisplayLoadCodesButton: Boolean
    abstract val type: CampaignType

    override fun getSource(): CampaignType = type
    override fun getItems(): List<*> = codes
    override fun getCount(): Int = posterCount
    override fun getSummary(): DateValue? = alertDisplay
    override fun getVersion(): Int = externalThreadId
    override fun getTimestamp(): Long = threadId
    override fun isEnabled(): Boolean = shouldDisplayLoadCodesButton
}

/** A campaign of codes only; [code] is the first code offered. */
data class CodeOnlyCampaign(
    override val threadId: Long,
    override val posterCount: Int,
    override val externalThreadId: Int,
    override val alertDisplay: DateValue?,
    override val codes: List<*>,
    override val shouldDisplayLoadCodesButton: Boolean,
    override val type: CampaignType,
    val code: String?,
) : ReferralCampaign()

/** A campaign of links only; [url] is the first link offered. */
data class LinkOnlyCampaign(
    override val threadId: Long,
    override val posterCount: Int,
    override val externalThreadId: Int,
    override val alertDisplay: DateValue?,
    override val codes: List<*>,
    override val shouldDisplayLoadCodesButton: Boolean,
    override val type: CampaignType,
    val url: String?,
) : ReferralCampaign()

/** A campaign of a code with its link; [url] and [code] are the first ones offered. */
data class CodeAndLinkCampaign(
    override val threadId: Long,
    override val posterCount: Int,
    override val externalThreadId: Int,
    override val alertDisplay: DateValue?,
    override val codes: List<*>,
    override val shouldDisplayLoadCodesButton: Boolean,
    override val type: CampaignType,
    val url: String?,
    val code: String?,
) : ReferralCampaign()
