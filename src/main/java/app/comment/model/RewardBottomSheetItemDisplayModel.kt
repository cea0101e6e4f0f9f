package app.comment.model

import app.display.ResourceReference

/**
 * Model used to display reward bottom sheet item
 */
data class RewardBottomSheetItemDisplayModel(val title: ResourceReference, val description: ResourceReference)
