/*
 * Immutable holder of a thread's campaign fields, overriding those of NorveVexState, plus one code
 * string that may be null.
 */
package app.thread2

import app.code.CampaignType
import app.date.DateValue
import badge.ThreadId

/**
 * codeList is typed List<*>, so its element type is not checked here.
 */
data class CodeOnly(
    override val threadId: ThreadId,
    override val numberOfPosters: Int,
    override val refreshNumber: Int,
    override val refreshDate: DateValue?,
    override val codeList: List<*>,
    override val isEndOfCampaign: Boolean,
    override val campaignType: CampaignType,
    val latestCode: String?
) : NorveVexState()
