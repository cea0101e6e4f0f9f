/*
 * Shrinks the header image as the app bar collapses. Each offset becomes a clamped scroll
 * fraction, which is eased with a decelerate curve. That value is mapped linearly from full size
 * down to a minimum scale, the ratio of two dimension resources.
 */
package app.header;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.tippingcanoe.hukd.R;


public final class HeaderImageScaler implements AppBarLayout.OnOffsetChangedListener {

    public final View image;
    public final View header;
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator();

    public final int collapsedHeight;
    public final float minScale;

    public HeaderImageScaler(ImageView image, ImageView header, int toolbarHeight) {
        this.image = image;
        this.header = header;

        collapsedHeight = toolbarHeight;

        Resources resources = image.getResources();
        int maxSize = resources.getDimensionPixelSize(
                R.dimen.layout_activity_header_image_width_and_height);
        int minSize = resources.getDimensionPixelSize(
                R.dimen.layout_activity_header_image_min_scale_width_and_height);

        // The pivot sits at the horizontal centre and the bottom edge, so the image shrinks toward
        // its base.
        image.setPivotX(maxSize / 2);
        image.setPivotY(maxSize);
        minScale = minSize / (float) maxSize;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when expanded and grows negative. For example, header 400, collapsed 100
        // and offset -150 give 0.5, which eases to 0.75; with minScale 0.5 the scale is 0.625.
        float fractionScrolled = (0 - verticalOffset)
                / (float) (this.header.getHeight() - collapsedHeight);

        if (fractionScrolled > 1) {
            fractionScrolled = 1;
        } else if (fractionScrolled < 0) {
            fractionScrolled = 0;
        }

        float interpolation = interpolator.getInterpolation(fractionScrolled);

        float scale = (minScale - 1) * interpolation + 1;
        image.setScaleX(scale);
        image.setScaleY(scale);
    }
}
