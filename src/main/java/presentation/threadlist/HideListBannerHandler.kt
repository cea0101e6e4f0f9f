package presentation.threadlist

import app.listbanner.DataHolder as ListBannerDataHolder
import app.paging2.Failure

internal suspend inline fun ThreadListViewModel.hideListBannerHandler(listBanner: ListBannerDataHolder) {
    // On success nothing else happens here; only a Failure is passed on, tagged HIDE_LIST_BANNER.
    val result = hideListBanner.invoke(listBanner.hash)
    if (result is Failure) {
        sendAction(
            modified = ThreadAction.HIDE_LIST_BANNER,
            result = result.value
        )
    }
}
