package app.userprofile

import app.model.ImageModel as ImageReference

/**
 * The first badge is required and the other three are optional. The more-badges icon visibility is
 * set separately.
 */
data class Badges(
    val userFirstTopBadge: ImageReference,
    val userSecondTopBadge: ImageReference?,
    val userThirdTopBadge: ImageReference?,
    val userFourthTopBadge: ImageReference?,
    val isMoreBadgeIconVisible: Boolean,
    val onBadgeClicked: () -> Unit,
) : UserHeaderBottomItemDisplayModel
