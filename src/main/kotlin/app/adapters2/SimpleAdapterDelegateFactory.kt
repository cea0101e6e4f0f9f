package app.adapters2

import android.content.Context
import app.image.ImageLoader
import app.sellezo.DataHolder
import app.sellezo.GroupAdapterDelegate
import app.ui.viewholder.ItemDelegate
import exploration.ExplorationType
import javax.inject.Inject

/** Builds the group rows' delegate of the group list (GroupListFragment's groupAdapterDelegateFactory). */
class SimpleAdapterDelegateFactory @Inject constructor() {

    fun create(
        imageLoader: ImageLoader,
        section: ExplorationType,
        onClick: (DataHolder, Context, ExplorationType) -> Unit,
    ): ItemDelegate = GroupAdapterDelegate(imageLoader, section, onClick)
}
