/*
 * Represents an animated image in text. It reuses the sizing and parceling of its parent and adds
 * GIF-specific placeholder and error drawables plus its own HTML form. appendHtml overwrites the
 * given builder, so a caller must read the result before passing the builder to another span.
 */
package com.pelnono.apps.android.text.style;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelnono.apps.android.api.object.PepperImage;
import com.tippingcanoe.hukd.R;

public class GifPepperImageLocationSpan extends PepperImageLocationSpan {
    public static final Parcelable.Creator<GifPepperImageLocationSpan> CREATOR = new ParcelCreatorFactory(4);

    public GifPepperImageLocationSpan(PepperImage image, String sourceUrl, int widthConstraint, int heightConstraint, int widthTargetConstraint, int heightTargetConstraint) {
        super(image, sourceUrl, widthConstraint, heightConstraint, widthTargetConstraint, heightTargetConstraint);
    }

    public GifPepperImageLocationSpan(Parcel source) {
        super(source);
    }

    @Override public final int getPlaceholderDrawableRes() {
        // Shown while the animation loads, separate from the still-image placeholder.
        return R.drawable.ic_placeholder_gif_48dp;
    }

    @Override public final int getErrorDrawableRes() {
        return R.drawable.ic_placeholder_gif_error_48dp;
    }

    /**
     * The builder is reset, then a wrapper div with the data-animated-gif attribute is written
     * around an img tag that carries the url, hash, width, height and mime type.
     */
    @Override public final void appendHtml(StringBuilder sb) {
        sb.setLength(0);
        sb.append("<div");
        sb.append(" ");
        sb.append("data-animated-gif=\"");
        sb.append("\"");
        sb.append(">");
        sb.append("<div>");
        sb.append("<img");
        sb.append(" ");
        sb.append("src=\"");
        // The image's hash, not its url, fills data-animated-url, and data-image carries the mime
        // type.
        PepperImage image = this.image;
        sb.append(image.url);
        sb.append("\"");
        sb.append(" ");
        sb.append("data-animated-url=\"");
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
        // Null or empty alt text leaves out the data-alignment attribute altogether.
        if (!TextUtils.isEmpty(image.altText)) {
            sb.append(" ");
            sb.append("data-alignment=\"");
            sb.append(image.altText);
            sb.append("\"");
        }
        // For example, url a.gif, width 320, height 240 and no alt text give a div with
        // data-animated-gif="" wrapping a div that holds <img src="a.gif" ... data-width="320"
        // data-height="240" .../>.
        sb.append("/>");
        sb.append("</div>");
        sb.append("</div>");
    }
}
