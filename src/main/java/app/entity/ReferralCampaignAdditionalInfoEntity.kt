/*
 * Immutable referral state for one thread: refresh count and date, latest code and link, poster
 * count and end flag.
 */
package app.entity

data class ReferralCampaignAdditionalInfoEntity(
    val threadId: Long,
    val numberOfRefresh: Int,
    val dateOfRefresh: Long?,
    val latestCode: String?,
    val latestLink: String?,
    val numberOfPosters: Int,
    val isEndOfCampaign: Boolean,
    val referralOfferType: String,
)
