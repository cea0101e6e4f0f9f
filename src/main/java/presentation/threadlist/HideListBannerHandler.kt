/*
 * Hides a list banner by its hash; only on Failure does the error go to sendAction tagged
 * HIDE_LIST_BANNER, and success does nothing further.
 */
package presentation.threadlist

import app.listbanner.DataHolder
import app.paging2.Failure

internal suspend inline fun ThreadListViewModel.hideListBannerHandler(listBanner: DataHolder) {
    val result = hideListBanner.invoke(listBanner.hash)
    if (result is Failure) {
        sendAction(
            modified = ThreadAction.HIDE_LIST_BANNER,
            result = result.value
        )
    }
}
