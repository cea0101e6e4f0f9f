// Stand-in for com.google.android.gms.ads.mediation.MediationExtrasReceiver (Mobile Ads SDK, not
// served by the registry): the adapter type an ad request's network extras are keyed by.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
