package app.comment.model

import callbacks.ClickAction
import app.display.ResourceReference
import items.ItemList
import widgets.UiHelpers

/**
 * Model used to display a reward bottom sheet
 */
data class RewardBottomSheetDisplayModel(
    val title: ResourceReference,
    val itemsDisplayModel: ItemList,
    val onDismissRequested: ClickAction
) : UiHelpers()
