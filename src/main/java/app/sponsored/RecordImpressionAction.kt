/*
 * Suspend action that records an impression on the ad stored under the given id in the
 * trafficker's sponsoredItems map, or logs the unknown id when no ad is held.
 */
package app.sponsored

import app.logging.LogCategory
import app.sponsored.SponsoredThreadTrafficker
import app.threaddetail2.Logger
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import kotlinx.coroutines.CoroutineScope

class RecordImpressionAction(
    val trafficker: SponsoredThreadTrafficker,
    val sponsoredItemId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sponsoredItem: NativeCustomFormatAd? = trafficker.sponsoredItems.get(sponsoredItemId)
        if (sponsoredItem != null) {
            sponsoredItem.recordImpression()
            // Returning here means the unknown-id log runs only on a miss.
            return
        }
        Logger.log(LogCategory.LEGACY_KT, "SponsoredThreadTrafficker", "recordImpression() unknown sponsoredItemId $sponsoredItemId", null)
    }
}
