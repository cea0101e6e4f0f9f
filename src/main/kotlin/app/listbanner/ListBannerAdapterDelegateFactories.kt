package app.listbanner

import app.home.DateFormatter
import app.image.ImageLoader
import app.sync3.WrappedConnectionAdapterFactory
import app.ui.viewholder.ItemDelegate
import javax.inject.Inject
import pricecomparison.ui.PriceComparisonDelegate as PriceComparisonProductDelegate

/**
 * Builds the delegate of the regular list banner rows. [onShown] runs each time a banner is
 * bound, [onClicked] on a tap on the banner and [onHideTapped] on its hide button.
 */
class ListBannerRegularAdapterDelegateFactory @Inject constructor() {

    fun create(
        onShown: (DataHolder) -> Unit,
        onClicked: (DataHolder) -> Unit,
        onHideTapped: (DataHolder) -> Unit,
        imageLoader: ImageLoader,
        useTabletImages: Boolean,
    ): ItemDelegate = ListBannerDelegate(onShown, onClicked, onHideTapped, imageLoader, useTabletImages)
}

/**
 * Builds the delegate of the icon-and-title list banner rows; [dateFormatter] writes their
 * countdown.
 */
class ListBannerIconAndTitleAdapterDelegateFactory @Inject constructor() {

    fun create(
        onShown: (DataHolder) -> Unit,
        onClicked: (DataHolder) -> Unit,
        imageLoader: ImageLoader,
        useTabletImages: Boolean,
        dateFormatter: DateFormatter,
    ): ItemDelegate = ListBannerDelegate(onShown, onClicked, imageLoader, useTabletImages, dateFormatter)
}

/**
 * Builds the delegate of the price comparison list banner: its products are listed by an inner
 * adapter that [adapterDelegateFactory] makes with [productBannerDelegate].
 */
class ListBannerPriceComparisonAdapterDelegateFactory @Inject constructor() {

    fun create(
        adapterDelegateFactory: WrappedConnectionAdapterFactory,
        productBannerDelegate: PriceComparisonProductDelegate,
        onShown: (DataHolder) -> Unit,
        onInformationButtonClicked: (DataHolder) -> Unit,
        imageLoader: ImageLoader,
    ): ItemDelegate = PriceComparisonDelegate(
        adapterDelegateFactory,
        productBannerDelegate,
        onShown,
        onInformationButtonClicked,
        imageLoader,
    )
}
