/*
 * Display data for a loyalty tier progress card; the subtitle and the detail button are nullable,
 * so either may be absent.
 */
package app.userprofile

import app.comment.model.RegularButtonDisplayModel
import app.display.FormattedNumberString
import app.display.ResourceReference

data class LoyaltyProgramTierLevelProgressBarCardDisplayModel(
    val title: ResourceReference,
    val subTitle: FormattedNumberString?,
    val isTierLevelAboutToBeLost: Boolean,
    val detailButton: RegularButtonDisplayModel?,
)
