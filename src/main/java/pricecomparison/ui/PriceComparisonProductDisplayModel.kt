/*
 * Defines the list item model for a price comparison product: three text lines, two image URLs and
 * the DataHolder used on click. The content check lets the list treat two items as unchanged when
 * everything except the DataHolder matches.
 */
package pricecomparison.ui

import app.display.ImageUrl
import app.display.ResourceReference
import emptystate.ThreadListDisplayModel

/**
 * Display model for a price comparison product item.
 */
internal data class PriceComparisonProductDisplayModel(
    override val id: Long,
    val text1: ResourceReference,
    val text2: ResourceReference,
    val text3: ResourceReference?,
    val smartphoneImageUri: ImageUrl,
    val tabletImageUri: ImageUrl,
    val dataHolder: DataHolder,
) : ThreadListDisplayModel {
    // Compares the displayed content only, the data holder is left out
    override fun isContentTheSame(other: Any?): Boolean {
        if (this === other) return true
        // Null, or an object of any other type, never counts as the same content.
        if (javaClass != other?.javaClass) return false

        other as PriceComparisonProductDisplayModel

        if (id != other.id) return false
        if (text1 != other.text1) return false
        if (text2 != other.text2) return false
        if (text3 != other.text3) return false
        if (smartphoneImageUri != other.smartphoneImageUri) return false
        if (tabletImageUri != other.tabletImageUri) return false

        return true
    }
}
