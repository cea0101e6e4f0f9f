/*
 * Pairs a thread's referral refresh info with its list of code and link entries.
 */
package app.entity

data class ReferralCampaign(
    val referralOfferRefreshSessionEntity: ReferralCampaignAdditionalInfoEntity,
    val referralCodeList: List<ReferralCampaignCodeLinkEntity>,
)
