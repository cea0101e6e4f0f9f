// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Mobile Ads SDK, not served by the
// registry): only the key under which an ad request carries the ad network's extras ("npa").
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
