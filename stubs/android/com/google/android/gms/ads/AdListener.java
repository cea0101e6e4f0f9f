// Stand-in for com.google.android.gms.ads.AdListener (Mobile Ads SDK, not served by the
// registry): the callbacks of an ad load, each doing nothing unless overridden. The stand-in SDK
// shows no ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
