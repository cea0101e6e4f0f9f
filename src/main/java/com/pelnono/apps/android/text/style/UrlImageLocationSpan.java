/*
 * Base for image spans held by URL alone, which is the only value parceled. writeToParcel is
 * final, so subclasses cannot add parcel fields.
 */
package com.pelnono.apps.android.text.style;

import android.os.Parcel;

public abstract class UrlImageLocationSpan extends ParcelableImageLocationSpan {
    public final String url;

    public UrlImageLocationSpan(Parcel source) {
        this.url = source.readString();
    }

    @Override public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public UrlImageLocationSpan(String url) {
        this.url = url;
    }
}
