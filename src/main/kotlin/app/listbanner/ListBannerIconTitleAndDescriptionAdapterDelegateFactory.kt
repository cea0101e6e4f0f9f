package app.listbanner

import app.image.ImageLoader
import app.sponsored.SponsoredItemDelegate
import app.ui.viewholder.ItemDelegate
import javax.inject.Inject

/**
 * Builds the delegate of the icon, title and description list banner rows (ThreadListFragment's
 * listBannerIconTitleAndDescriptionAdapterDelegateFactory, R8 name delegates.AdapterDelegateFactory; its product is
 * SponsoredItemDelegate's second constructor, kind 1). [onShown] runs each time a banner is bound, [onClicked] on a tap.
 */
class ListBannerIconTitleAndDescriptionAdapterDelegateFactory @Inject constructor() {

    fun create(
        imageLoader: ImageLoader,
        onShown: (DataHolder) -> Unit,
        onClicked: (DataHolder) -> Unit,
    ): ItemDelegate = SponsoredItemDelegate(imageLoader, { onShown(it as DataHolder) }, { onClicked(it as DataHolder) })
}
