// Stand-in for the Google Mobile Ads SDK entry point (com.google.android.gms.ads.MobileAds), whose
// library (play-services-ads-api) the registry does not serve. It shows no ad: initialize checks
// its argument as the SDK does and starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
    }
}
