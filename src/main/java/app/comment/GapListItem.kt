/*
 * List entry for a gap, keyed by its GapKey and ordered by a display sort value.
 */
package app.comment

import app.threads.list.DisplayValue

data class GapListItem(
    val gapKey: GapKey,
    override val sortValue: DisplayValue
): ListItem() {
    override val key: GapKey get() = gapKey

    override fun toString(): String = "Gap(comment=$gapKey, sortValue=$sortValue)"
}
