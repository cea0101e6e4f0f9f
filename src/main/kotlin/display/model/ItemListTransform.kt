package display.model

/**
 * The option selected in a [SegmentedButtonDisplayModel].
 */
typealias ItemListTransform = DealType
