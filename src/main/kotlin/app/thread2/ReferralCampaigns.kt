package app.thread2

import app.code.CampaignType
import app.date.DateValue

/*
 * The referral campaign of a thread, one kind per CampaignType (ThreadFullApiRepresentation.toReferralCampaign):
 * the NorveVexState snapshot read as source = campaign type, items = codes, count = number of posters,
 * summary = alert display date, version = external thread id, timestamp = thread id, enabled = more codes can be loaded.
 */

/** A campaign of codes only; [code] is the first code offered. */
data class CodeOnlyCampaign(
    val threadId: Long,
    val posterCount: Int,
    val externalThreadId: Int,
    val alertDisplay: DateValue?,
    val codes: List<*>,
    val shouldDisplayLoadCodesButton: Boolean,
    val type: CampaignType,
    val code: String?,
) : NorveVexState() {
    override fun getSource(): CampaignType = type
    override fun getItems(): List<*> = codes
    override fun getCount(): Int = posterCount
    override fun getSummary(): DateValue? = alertDisplay
    override fun getVersion(): Int = externalThreadId
    override fun getTimestamp(): Long = threadId
    override fun isEnabled(): Boolean = shouldDisplayLoadCodesButton
}

/** A campaign of links only; [url] is the first link offered. */
data class LinkOnlyCampaign(
    val threadId: Long,
    val posterCount: Int,
    val externalThreadId: Int,
    val alertDisplay: DateValue?,
    val codes: List<*>,
    val shouldDisplayLoadCodesButton: Boolean,
    val type: CampaignType,
    val url: String?,
) : NorveVexState() {
    override fun getSource(): CampaignType = type
    override fun getItems(): List<*> = codes
    override fun getCount(): Int = posterCount
    override fun getSummary(): DateValue? = alertDisplay
    override fun getVersion(): Int = externalThreadId
    override fun getTimestamp(): Long = threadId
    override fun isEnabled(): Boolean = shouldDisplayLoadCodesButton
}

/** A campaign of a code with its link; [url] and [code] are the first ones offered. */
data class CodeAndLinkCampaign(
    val threadId: Long,
    val posterCount: Int,
    val externalThreadId: Int,
    val alertDisplay: DateValue?,
    val codes: List<*>,
    val shouldDisplayLoadCodesButton: Boolean,
    val type: CampaignType,
    val url: String?,
    val code: String?,
) : NorveVexState() {
    override fun getSource(): CampaignType = type
    override fun getItems(): List<*> = codes
    override fun getCount(): Int = posterCount
    override fun getSummary(): DateValue? = alertDisplay
    override fun getVersion(): Int = externalThreadId
    override fun getTimestamp(): Long = threadId
    override fun isEnabled(): Boolean = shouldDisplayLoadCodesButton
}
