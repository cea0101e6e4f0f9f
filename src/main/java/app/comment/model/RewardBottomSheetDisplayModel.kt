package app.comment.model

import app.display.ClickAction
import app.display.ResourceReference
import kotlinx.collections.immutable.ImmutableList
import app.common.navigation.SheetContent

/**
 * Model used to display a reward bottom sheet
 */
data class RewardBottomSheetDisplayModel(
    val title: ResourceReference,
    val itemsDisplayModel: ImmutableList<RewardBottomSheetItemDisplayModel>,
    val onDismissRequested: ClickAction
) : SheetContent()
