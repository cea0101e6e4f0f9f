// Stand-in for com.google.android.gms.ads.AdSize (Mobile Ads SDK, not served by the registry): a
// banner's width and height in dp. The anchored adaptive size is the given width with the SDK's
// smallest banner height (50 dp); the stand-in SDK shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
