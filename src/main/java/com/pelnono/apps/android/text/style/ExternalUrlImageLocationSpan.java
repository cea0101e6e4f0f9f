/*
 * Writes an image held only by URL as a plain HTML img tag.
 */
package com.pelnono.apps.android.text.style;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

public class ExternalUrlImageLocationSpan extends UrlImageLocationSpan {
    public static final Parcelable.Creator<ExternalUrlImageLocationSpan> CREATOR = new ParcelCreatorFactory(3);

    public ExternalUrlImageLocationSpan(String url) {
        super(url);
    }

    public ExternalUrlImageLocationSpan(Parcel source) {
        super(source);
    }

    @Override public final void appendHtml(StringBuilder sb) {
        // The builder is emptied first, so it ends up holding just this tag. For example, url
        // a.png gives <img src="a.png"/>.
        sb.setLength(0);
        sb.append("<img");
        sb.append(" ");
        sb.append("src=\"");
        sb.append(url);
        sb.append("\"");
        sb.append("/>");
    }
}
