/*
 * Mutable image description (address, type, hash, size, alt text and a cached flag) that can be
 * written into a Parcel.
 */
package com.pelnono.apps.android.api.object;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

public class PepperImage implements Parcelable {

    public String url;
    public String mimeType;
    public String hash;
    public int width;
    public int height;
    public String altText;
    public boolean cached;

    /**
     * The argument order differs from the field order: altText sits between width and height, so
     * swapped call arguments still compile.
     */
    public PepperImage(String url, String mimeType, String hash, int width, String altText, int height, boolean cached) {
        this.url = url;
        this.mimeType = mimeType;
        this.hash = hash;
        this.width = width;
        this.height = height;
        this.cached = cached;
        this.altText = altText;
    }

    public PepperImage() {
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Written as url, mimeType, hash, width, height, cached as 0 or 1, then altText; a reader
        // must consume them in this order.
        dest.writeString(url);
        dest.writeString(mimeType);
        dest.writeString(hash);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(cached ? 1 : 0);
        dest.writeString(altText);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PepperImage> CREATOR = new ParcelCreatorFactory(22);
}
