package app.userprofile

import app.comment.model.RewardBottomSheetDisplayModel
import app.loyalty.model.UserTypeBanner

/**
 * Carries the bottom sheet model along with the card it belongs to, and the optional user type
 * banner alongside the header model; either may be null.
 */
data class DataHolder(
    @JvmField val bottomSheetDisplayModel: RewardBottomSheetDisplayModel? = null,
    @JvmField val userTypeBanner: UserTypeBanner? = null,
)
