/*
 * A bottom header item wrapping one tier level progress bar card display model.
 */
package app.userprofile

data class ProgressBar(
    val card: LoyaltyProgramTierLevelProgressBarCardDisplayModel,
) : UserHeaderBottomItemDisplayModel
