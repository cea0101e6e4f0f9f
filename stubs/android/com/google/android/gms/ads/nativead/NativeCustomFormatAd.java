// Stand-in for com.google.android.gms.ads.nativead.NativeCustomFormatAd (Mobile Ads SDK, not
// served by the registry): the text assets of a custom-format ad and its impression report. The
// stand-in SDK shows no ad, so nothing hands one out.
package com.google.android.gms.ads.nativead;

public interface NativeCustomFormatAd {
    CharSequence getText(String assetName);

    void recordImpression();
}
