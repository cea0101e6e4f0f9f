package app.sponsored

import app.image.ImageLoader
import app.ui.viewholder.ItemDelegate
import javax.inject.Inject

/**
 * Builds the sponsored thread placeholder card delegate of the thread lists (ThreadListFragment's
 * sponsoredThreadPlaceholderAdapterDelegateFactory; its product is SponsoredItemDelegate's first constructor, kind 0).
 * [onShown] runs each time the card is bound, [onInformationButtonClicked] on its information button.
 */
class SponsoredThreadPlaceholderAdapterDelegateFactory @Inject constructor() {

    fun create(
        onShown: (SponsoredDataHolder) -> Unit,
        onInformationButtonClicked: (SponsoredDataHolder) -> Unit,
        imageLoader: ImageLoader,
    ): ItemDelegate = SponsoredItemDelegate({ onShown(it as SponsoredDataHolder) }, { onInformationButtonClicked(it as SponsoredDataHolder) }, imageLoader)
}
