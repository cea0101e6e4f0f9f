// Stand-in for com.google.android.gms.ads.LoadAdError (Mobile Ads SDK, not served by the
// registry): the error an ad load reports. The stand-in SDK shows no ad.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
