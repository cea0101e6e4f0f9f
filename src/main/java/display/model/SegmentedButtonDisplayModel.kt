package display.model

import list.ItemList

/**
 * Segments come from an ItemList, with selection given as a DealType.
 */
data class SegmentedButtonDisplayModel(
  val items: ItemList,
  val selectedIndex: DealType
)
