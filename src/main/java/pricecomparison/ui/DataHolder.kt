/*
 * Holds a destination and an optional tracking URL; the delegate's click listener receives it.
 */
package pricecomparison.ui

import com.pelnono.presentation.model.Destination

data class DataHolder(
    val destination: Destination,
    val productClickedTrackingPixelUrl: String?,
)
