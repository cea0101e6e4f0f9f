/*
 * Pairs the title and description resource references for the about-to-lose-tier section.
 */
package app.loyalty.model

import app.display.ResourceReference

data class LoyaltyAboutToLoseTierSectionDisplayModel(val title: ResourceReference, val description: ResourceReference)
