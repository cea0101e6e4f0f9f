package pricecomparison.ui

import app.image.ImageLoader
import javax.inject.Inject

/** Builds the delegate of one product row of the price comparison list banner. */
class PriceComparisonProductAdapterDelegateFactory @Inject constructor() {

    fun create(
        imageLoader: ImageLoader,
        useTabletImages: Boolean,
        onClick: (DataHolder) -> Unit,
    ): PriceComparisonDelegate = PriceComparisonDelegate(imageLoader, useTabletImages, onClick)
}
