package app.sponsored

import app.logging.LogCategory
import app.threaddetail2.Logger
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * The click listener SponsoredThreadTrafficker registers with each custom-format ad: the card's own
 * click handlers open the thread (the view model reports the click to the ad with performClick), so a
 * click the ad reports back is only logged.
 */
object SponsoredAdClickListener : NativeCustomFormatAd.OnCustomClickListener {
    override fun onCustomClick(ad: NativeCustomFormatAd, assetName: String) {
        Logger.debug(LogCategory.LEGACY_KT, "SponsoredThreadTrafficker", "onCustomClick() $assetName", null)
    }
}
