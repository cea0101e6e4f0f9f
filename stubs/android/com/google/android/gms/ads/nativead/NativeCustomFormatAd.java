// Stand-in for com.google.android.gms.ads.nativead.NativeCustomFormatAd (Mobile Ads SDK, not
// served by the registry): the text assets of a custom-format ad, its impression and click
// reports, its release, and the listeners an AdLoader hands it to. The stand-in SDK shows no ad,
// so nothing hands one out.
package com.google.android.gms.ads.nativead;

public interface NativeCustomFormatAd {
    CharSequence getText(String assetName);

    void recordImpression();

    void performClick(String assetName);

    void destroy();

    interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
