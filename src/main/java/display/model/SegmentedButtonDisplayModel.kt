package display.model

import list.ItemList

/**
 * Segments come from an ItemList, with selection given as an ItemListTransform.
 */
data class SegmentedButtonDisplayModel(
  val items: ItemList,
  val selectedIndex: ItemListTransform
)
