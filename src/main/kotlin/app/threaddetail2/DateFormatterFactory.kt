package app.threaddetail2

import app.image.ImageLoader
import app.sellezo.SelectableGroupDataHolder
import app.sellezo.SelectableGroupAdapterDelegate
import app.ui.viewholder.ItemDelegate

/**
 * The first commit's injectors set ThreadListFragment.searchBridge to
 * DateFormatterFactory(23) (an R8-merged class); the fragment only checks it is set. The group filter sheet
 * (group.list.GroupListFragment2) takes its selectable group rows' delegate from [create].
 */
class DateFormatterFactory(val kind: Int) {

    fun create(imageLoader: ImageLoader, onGroupClicked: (SelectableGroupDataHolder) -> Unit): ItemDelegate =
        SelectableGroupAdapterDelegate(imageLoader, onGroupClicked)
}
