package app.ads

import javax.inject.Inject

/**
 * Makes the banner ad rows of the thread lists (ThreadListFragment's adsAdapterDelegateFactory:
 * `create(R.layout.item_ad_banner_thread)`): an [AdDelegate] inflating [layoutId].
 */
class AdsAdapterDelegateFactory @Inject constructor() {
    fun create(layoutId: Int): AdDelegate = AdDelegate(layoutId)
}
