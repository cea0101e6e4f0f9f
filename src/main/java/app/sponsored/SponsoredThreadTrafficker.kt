/*
 * Holds the sponsored-ad state shared by the actions in this package and loads custom format ads
 * from Google Ad Manager. Construction launches a consent check on the Default dispatcher. The id
 * sets and the sponsoredItems map are read and cleared by the other actions. callGoogleAdManager
 * marks an id as requested, builds an AdLoader with a loaded-ad callback and an ad listener, adds
 * custom targeting and the npa extras, and hands its continuation to those handlers.
 */
package app.sponsored

import android.content.Context
import android.os.RemoteException
import androidx.core.os.bundleOf
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.common.internal.Preconditions
import app.flow2.CoroutineDispatcherProvider
import app.ui.continuation.FetchSponsoredThreadUseCase
import app.logging.LogCategory
import app.privacy.UserZalleTorUseCase
import app.threaddetail2.Logger
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.coroutines.suspendCoroutine

class SponsoredThreadTrafficker(
    scope: CoroutineScope,
    val context: Context,
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    val deleteSponsoredThreadList: DeleteSponsoredThreadListUseCase,
    val updateSponsoredThread: UpdateSponsoredThreadUseCase,
    val fetchSponsoredThread: FetchSponsoredThreadUseCase,
    val getUserZalleTor: UserZalleTorUseCase,
) {
    /**
     * These insertion-ordered collections are keyed by sponsored item id strings, except
     * loadedIds, which holds Longs; ClearSponsoredStateAction empties them all.
     */
    val displayedIds: LinkedHashSet<String> = LinkedHashSet()
    val requestedAdIds: LinkedHashSet<String> = LinkedHashSet()
    val trackedIds: LinkedHashSet<String> = LinkedHashSet()
    val loadedIds: LinkedHashSet<Long> = LinkedHashSet()
    val sponsoredItems: LinkedHashMap<String, NativeCustomFormatAd> = LinkedHashMap()

    init {
        LinkedHashMap<String, Any>()
    }

    /**
     * With unlimited capacity, sends never suspend, and events queue until they are received.
     */
    val eventChannel: Channel<Any> = Channel(Channel.UNLIMITED)

    init {
        // The check runs off the main thread and receives the constructor's scope, not the
        // launched coroutine's own scope.
        scope.launch(Dispatchers.Default) { ConsentCheckLambda(this@SponsoredThreadTrafficker, scope)() }
    }

    companion object {
        /**
         * Extras bundle that sets npa to 1 for the AdMob adapter; the same instance is reused by
         * every request that adds it.
         */
        val npaBundle = bundleOf("npa" to "1")

        private const val ADS_TAG = "Ads"

        @Throws(JSONException::class)
        suspend fun callGoogleAdManager(trafficker: SponsoredThreadTrafficker, scope: CoroutineScope, sponsoredItemId: String, adUnitId: String, adRequestId: String, npa: Boolean, customTargeting: JSONObject?) {
            // An id already in requestedAdIds is logged and skipped, so each id is requested at
            // most once until the set is cleared.
            if (trafficker.requestedAdIds.contains(sponsoredItemId)) {
                Logger.log(LogCategory.LEGACY_KT, "SponsoredThreadTrafficker", "callGoogleAdManager() already called for $sponsoredItemId | adUnitId = $adUnitId", null)
            } else {
                trafficker.requestedAdIds.add(sponsoredItemId)
                // The coroutine stays suspended until something resumes this continuation, which
                // is passed to ThreadResponseHandler and AdLoadListener.
                suspendCoroutine<Unit> { continuation ->
                    val context = trafficker.context
                    Preconditions.checkNotNull(context, "context cannot be null")
                    val obtainByWidth = AdLoader.Builder(context, adUnitId)
                    val okHttpListener = NativeCustomFormatAd.OnCustomFormatAdLoadedListener { ad ->
                        scope.launch { ThreadResponseHandler(ad, sponsoredItemId, adUnitId, trafficker, continuation)() }
                    }
                    val formatAdListener = SponsoredAdClickListener
                    // A RemoteException while registering a listener is only logged, and building
                    // and loading continue without that listener.
                    try {
                        obtainByWidth.forCustomFormatAd(adRequestId, okHttpListener, formatAdListener)
                    } catch (e: RemoteException) {
                        Log.w(ADS_TAG, "Failed to add custom format ad listener", e)
                    }
                    val okHttpAdapter = AdLoadListener(scope, trafficker, sponsoredItemId, continuation, adUnitId)
                    try {
                        obtainByWidth.withAdListener(okHttpAdapter)
                    } catch (e: RemoteException) {
                        Log.w(ADS_TAG, "Failed to set AdListener.", e)
                    }
                    val adLoader = obtainByWidth.build()
                    val requestBuilder = AdManagerAdRequest.Builder()
                    val statusUpdateDeserializer = requestBuilder
                    if (customTargeting != null) {
                        Logger.log(LogCategory.LEGACY_KT, "SponsoredThreadTrafficker", "callGoogleAdManager() custom targeting for $sponsoredItemId | adUnitId = $adUnitId | customTargetingValues = $customTargeting", null)
                        // Each key and value pair becomes one custom targeting entry; for example
                        // {"cat":"tech"} adds cat=tech.
                        val keys = customTargeting.keys()
                        while (keys.hasNext()) {
                            val next = keys.next()
                            val value = customTargeting.getString(next)
                            statusUpdateDeserializer.addCustomTargeting(next, value)
                        }
                    }
                    // The "npa" extras bundle is only added when the flag is off
                    if (!npa) {
                        requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, npaBundle)
                    }
                    Logger.log(LogCategory.LEGACY_KT, "SponsoredThreadTrafficker", "callGoogleAdManager() loadAd() for $sponsoredItemId | adUnitId = $adUnitId", null)
                    // loadAd is the last step inside the suspend block; the loaded callback or the
                    // ad listener then reacts asynchronously.
                    adLoader.loadAd(statusUpdateDeserializer.build())
                }
            }
        }
    }
}
