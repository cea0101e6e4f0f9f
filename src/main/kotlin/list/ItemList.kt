package list

import display.model.DealType
import kotlinx.collections.immutable.ImmutableList

/**
 * The options of the deal form's segmented button (online or local deal).
 */
typealias ItemList = ImmutableList<DealType>
