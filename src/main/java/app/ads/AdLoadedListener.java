/*
 * Ad listener that stops the shimmer placeholder of its AdViewHolder once an ad finishes loading.
 * When the holder has no placeholder, only the base callback runs.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import app.ui.adapters.PlaceholderShimmer;

public final class AdLoadedListener extends AdListener {
    public final AdViewHolder adHolder;

    public AdLoadedListener(AdViewHolder adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        PlaceholderShimmer placeholder = this.adHolder.getPlaceholder();
        if (placeholder != null) {
            placeholder.stop();
        }
    }
}
