/*
 * Bottom header item with one required badge image, up to three optional ones, and a more-badges
 * flag.
 */
package app.userprofile

import app.model.ImageModel

data class Badges(
    val userFirstTopBadge: ImageModel,
    val userSecondTopBadge: ImageModel?,
    val userThirdTopBadge: ImageModel?,
    val userFourthTopBadge: ImageModel?,
    val isMoreBadgeIconVisible: Boolean,
    val onBadgeClicked: () -> Unit,
) : UserHeaderBottomItemDisplayModel
