/*
 * The bottom sheet's title resource plus an immutable list of untyped items.
 */
package app.postthread

import kotlinx.collections.immutable.ImmutableList
import app.display.ResourceReference

data class PostThreadBottomSheetDisplayModel(
    val title: ResourceReference,
    val items: ImmutableList<Any>
)
