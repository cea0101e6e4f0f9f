/*
 * Bundles the footer's beta text, its contact-us description and the regular button model shown
 * with that description.
 */
package app.loyalty.model

import app.comment.model.RegularButtonDisplayModel
import app.display.ResourceReference

data class LoyaltyFooterSectionDisplayModel(
    val betaText: ResourceReference,
    val contactUsDescription: ResourceReference,
    val contactUsButton: RegularButtonDisplayModel
)
