package app.sponsored

import android.content.Context
import android.os.RemoteException
import androidx.core.os.bundleOf
import app.ads.FormatAdListener
import app.sync3.WrappedConnectionAdapter
import app.flow2.CoroutineDispatcherProvider
import app.ui.continuation.FetchSponsoredThreadUseCase
import app.logging.LogCategory
import app.privacy.UserZalleTorUseCase
import app.threaddetail2.Logger
import app.threads.ThreadUseCases
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.google.android.gms.internal.ads.zzbsr
import com.google.android.gms.internal.ads.zzbwg
import com.google.android.gms.internal.ads.zzcec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import Q4.F0_2
import Q4.G0_2
import Q4.Q0_2
import Q4.R0_2
import Q4.Z0
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.coroutines.suspendCoroutine

/**
 * Holds the ad state for sponsored threads, keyed by sponsored item id, and drains queued events
 * on a background coroutine.
 */
class SponsoredThreadTrafficker(
    scope: CoroutineScope,
    val context: Context,
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    val deleteSponsoredThreadList: ThreadUseCases,
    val updateSponsoredThread: WrappedConnectionAdapter,
    val fetchSponsoredThread: FetchSponsoredThreadUseCase,
    val getUserZalleTor: UserZalleTorUseCase,
) {
    val displayedIds: LinkedHashSet<String> = LinkedHashSet()
    val requestedAdIds: LinkedHashSet<String> = LinkedHashSet()
    val trackedIds: LinkedHashSet<String> = LinkedHashSet()
    val loadedIds: LinkedHashSet<String> = LinkedHashSet()
    val sponsoredItems: LinkedHashMap<String, NativeCustomFormatAd> = LinkedHashMap()

    init {
        LinkedHashMap<String, Any>()
    }

    /**
     * Unlimited capacity means sending events never suspends or drops them; the queue grows until
     * the consumer catches up.
     */
    val eventChannel: Channel<Any> = Channel(Channel.UNLIMITED)

    init {
        // The consumer starts as soon as the object is built, on Dispatchers.Default rather than
        // the caller's dispatcher.
        scope.launch(Dispatchers.Default, block = DiscussionLambda(this, scope, null))
    }

    companion object {
        /**
         * Shared extras bundle with "npa" set to "1", reused by every request that gets it.
         */
        val npaBundle = bundleOf("npa" to "1")

        @Throws(JSONException::class)
        suspend fun callGoogleAdManager(trafficker: SponsoredThreadTrafficker, scope: CoroutineScope, sponsoredItemId: String, adUnitId: String, adRequestId: String, npa: Boolean, customTargeting: JSONObject?) {
            if (trafficker.requestedAdIds.contains(sponsoredItemId)) {
                Logger.log(LogCategory.LEGACY_KT, "SponsoredThreadTrafficker", "callGoogleAdManager() already called for $sponsoredItemId | adUnitId = $adUnitId", null)
            } else {
                // The id is marked before loading starts, so a second call made while the first is
                // still pending is also skipped.
                trafficker.requestedAdIds.add(sponsoredItemId)
                // Suspends the caller until one of the listeners given the continuation resumes
                // it, so a callback must fire for this call to return.
                suspendCoroutine<Any?> { continuation ->
                    val context = trafficker.context
                    com.google.android.gms.common.internal.A_2.j(context, "context cannot be null")
                    val adManagerFactory = Q4.r_2.f.b
                    val obtainByWidth = Q4.l(adManagerFactory, context, adUnitId, zzbsr()).d(context, false) as Q4.H_2
                    // The same continuation goes to both the format listener and the ad listener,
                    // so whichever reports first ends the wait.
                    val okHttpListener = FormatAdListener(scope, trafficker, sponsoredItemId, adUnitId, continuation, 4)
                    val formatAdListener = zzbwg(okHttpListener, SponsoredAdClickListener)
                    // A failure to register a listener is only logged and the load still goes
                    // ahead.
                    try {
                        obtainByWidth.zzh(adRequestId, formatAdListener.zzb(), formatAdListener.zza())
                    } catch (e: RemoteException) {
                        zzcec.zzk("Failed to add custom format ad listener", e)
                    }
                    val okHttpAdapter = AdListenerCallback(scope, trafficker, sponsoredItemId, continuation, adUnitId)
                    try {
                        obtainByWidth.zzl(Z0(okHttpAdapter))
                    } catch (e: RemoteException) {
                        zzcec.zzk("Failed to set AdListener.", e)
                    }
                    // If building the loader fails, a fallback loader is used so the request step
                    // below still runs.
                    val adLoader = try {
                        I4.f_2(context, obtainByWidth.zze())
                    } catch (e: RemoteException) {
                        zzcec.zzh("Failed to build AdLoader.", e)
                        I4.f_2(context, Q0_2(R0_2()))
                    }
                    val requestBuilder: B3.g_2 = J4.a_2(1)
                    val statusUpdateDeserializer = requestBuilder.b as F0_2
                    if (customTargeting != null) {
                        Logger.log(LogCategory.LEGACY_KT, "SponsoredThreadTrafficker", "callGoogleAdManager() custom targeting for $sponsoredItemId | adUnitId = $adUnitId | customTargetingValues = $customTargeting", null)
                        // Every targeting value is read with getString, so numbers or booleans are
                        // passed on as strings; a missing key throws JSONException.
                        val keys = customTargeting.keys()
                        while (keys.hasNext()) {
                            val next = keys.next()
                            val value = customTargeting.getString(next)
                            statusUpdateDeserializer.e.putString(next, value)
                        }
                    }
                    // The "npa" extras bundle is only added when the flag is off
                    if (!npa) {
                        requestBuilder.n(npaBundle)
                    }
                    Logger.log(LogCategory.LEGACY_KT, "SponsoredThreadTrafficker", "callGoogleAdManager() loadAd() for $sponsoredItemId | adUnitId = $adUnitId", null)
                    adLoader.a(G0_2(statusUpdateDeserializer))
                }
            }
        }
    }
}
