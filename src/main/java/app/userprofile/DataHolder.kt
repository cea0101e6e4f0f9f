package app.userprofile

import app.comment.model.RewardBottomSheetDisplayModel

/**
 * Carries the bottom sheet model along with the card it belongs to.
 */
data class DataHolder(val bottomSheetDisplayModel: RewardBottomSheetDisplayModel)
