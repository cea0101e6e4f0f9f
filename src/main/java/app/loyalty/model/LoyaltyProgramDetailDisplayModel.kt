/*
 * Assembles the section models of the loyalty program detail screen: the header text and the
 * contribution, reward and footer sections.
 */
package app.loyalty.model

import app.display.ResourceReference
import app.userprofile.LoyaltyRewardSectionDisplayModel

data class LoyaltyProgramDetailDisplayModel(
    val aboutToLoseTierSectionDisplayModel: LoyaltyAboutToLoseTierSectionDisplayModel?,
    val headerText: ResourceReference,
    val contributionSectionDisplayModel: LoyaltyContributionSectionDisplayModel,
    val rewardSectionDisplayModel: LoyaltyRewardSectionDisplayModel,
    val footerSectionDisplayModel: LoyaltyFooterSectionDisplayModel
)
