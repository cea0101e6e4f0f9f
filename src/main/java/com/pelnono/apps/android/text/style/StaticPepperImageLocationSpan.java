/*
 * Represents a still image in text. It reuses its parent's sizing and parceling and adds
 * still-image placeholder and error drawables plus an HTML img form. appendHtml overwrites the
 * given builder rather than adding to it.
 */
package com.pelnono.apps.android.text.style;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelnono.apps.android.api.object.PepperImage;
import com.tippingcanoe.hukd.R;

public class StaticPepperImageLocationSpan extends PepperImageLocationSpan {
    public static final Parcelable.Creator<StaticPepperImageLocationSpan> CREATOR = new ParcelCreatorFactory(17);

    public StaticPepperImageLocationSpan(PepperImage image, String sourceUrl, int widthConstraint, int heightConstraint, int widthTargetConstraint, int heightTargetConstraint) {
        super(image, sourceUrl, widthConstraint, heightConstraint, widthTargetConstraint, heightTargetConstraint);
    }

    public StaticPepperImageLocationSpan(Parcel source) {
        super(source);
    }

    @Override public final int getPlaceholderDrawableRes() {
        return R.drawable.ic_placeholder_image_48dp;
    }

    @Override public final int getErrorDrawableRes() {
        return R.drawable.ic_placeholder_image_error_48dp;
    }

    @Override public final void appendHtml(StringBuilder sb) {
        sb.setLength(0);
        sb.append("<img");
        sb.append(" ");
        sb.append("src=\"");
        PepperImage image = this.image;
        sb.append(image.url);
        sb.append("\"");
        sb.append(" ");
        sb.append("data-high-res-url=\"");
        // The image's hash fills data-high-res-url, beside the url in src.
        sb.append(image.hash);
        sb.append("\"");
        sb.append(" ");
        sb.append("data-width=\"");
        sb.append(image.width);
        sb.append("\"");
        sb.append(" ");
        sb.append("data-height=\"");
        sb.append(image.height);
        sb.append("\"");
        sb.append(" ");
        sb.append("data-image=\"");
        sb.append(image.mimeType);
        sb.append("\"");
        // Null or empty alt text leaves out data-alignment.
        if (!TextUtils.isEmpty(image.altText)) {
            sb.append(" ");
            sb.append("data-alignment=\"");
            sb.append(image.altText);
            sb.append("\"");
        }
        // For example, url a.jpg, hash h, width 800, height 600, mime image/jpeg and no alt text
        // give <img src="a.jpg" data-high-res-url="h" data-width="800" data-height="600"
        // data-image="image/jpeg"/>.
        sb.append("/>");
    }
}
