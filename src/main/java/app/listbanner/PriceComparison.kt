/*
 * Models a price comparison banner with its title lines and product list, and compares them for
 * list updates.
 */
package app.listbanner

import app.sponsored.ItemPresentation
import pricecomparison.ui.PriceComparisonLines

data class PriceComparison(
    override val id: Long,
    val dataHolder: DataHolder,
    val title: PriceComparisonLines,
    val products: List<*>
) : ItemPresentation(7) {

    // Same content ignores the data holder.
    override fun hasSameContent(item: Any?): Boolean {
        if (this === item) return true
        if (PriceComparison::class.java != item?.javaClass) return false
        item as PriceComparison
        if (id != item.id) return false
        if (title != item.title) return false
        // List equality compares elements pairwise in order, so the same products in a different
        // order count as changed content.
        if (products != item.products) return false
        return true
    }
}
