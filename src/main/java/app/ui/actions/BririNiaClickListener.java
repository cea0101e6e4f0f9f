/*
 * Handles a click by opening BririniaActivity for one prize id, then takes the clicked image out
 * of its container and makes it fully transparent.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnono.apps.android.app.activity.BririniaActivity;

public final class BririNiaClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ViewGroup container;
    public final ImageView image;
    public final long prizeId;

    /**
     * All four values are kept as given; onClick uses the activity as the launch context and
     * removes image from container.
     */
    public BririNiaClickListener(Activity activity, long prizeId, ViewGroup container, ImageView image) {
        this.activity = activity;
        this.prizeId = prizeId;
        this.container = container;
        this.image = image;
    }

    @Override
    public final void onClick(View it) {
        int defaultAction = BririniaActivity.DEFAULT_ACTION;
        Context context = this.activity;
        Intent intent = new Intent(context, (Class<?>) BririniaActivity.class);
        intent.putExtra("com.tippingcanoe.hukd.extra:prize_id", this.prizeId);
        // Both campaign extras are put as explicit null strings, so the started activity finds the
        // keys present but with no values.
        intent.putExtra("com.tippingcanoe.hukd.extra:campaign_id", (String) null);
        intent.putExtra("com.tippingcanoe.hukd.extra:campaign_url", (String) null);
        context.startActivity(intent);
        this.container.removeView(this.image);
        this.image.setAlpha(0);
    }
}
