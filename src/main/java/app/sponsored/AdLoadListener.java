/*
 * Google Mobile Ads listener for one placement's ad request. On a load failure it launches an
 * AdFailedLoadHandler coroutine in the given scope on the default dispatcher, carrying the
 * placement id, error, trafficker and waiting continuation. A successful load is only logged with
 * the placement and ad unit ids.
 */
package app.sponsored;

import app.logging.LogCategory;
import app.threaddetail2.Logger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AdLoadListener extends AdListener {
    public final String adUnitId;
    public final Continuation continuation;
    public final String placementId;
    public final CoroutineScope scope;
    public final SponsoredThreadTrafficker trafficker;

    public AdLoadListener(CoroutineScope scope, SponsoredThreadTrafficker trafficker, String placementId, Continuation continuation, String adUnitId) {
        this.scope = scope;
        this.trafficker = trafficker;
        this.placementId = placementId;
        this.continuation = continuation;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.trafficker.getCoroutineDispatcherProvider().getClass();
        // The handler is created with a null completion; launch binds the real one through
        // create(). The callback returns at once while the handler runs on Dispatchers.Default.
        BuildersKt.launch(this.scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new AdFailedLoadHandler(this.placementId, loadAdError, this.trafficker, this.continuation, null));
    }

    @Override
    public final void onAdLoaded() {
        Logger.log(LogCategory.LEGACY_KT, "SponsoredThreadTrafficker", "callGoogleAdManager() Ad loaded for " + this.placementId + " | adUnitId = " + this.adUnitId, null);
    }
}
