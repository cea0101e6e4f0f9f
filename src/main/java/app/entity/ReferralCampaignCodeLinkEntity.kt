/*
 * Single referral entry for a thread, where the code and the link are each optional.
 */
package app.entity

data class ReferralCampaignCodeLinkEntity(
    val id: Long,
    val threadId: Long,
    val code: String?,
    val link: String?,
)
