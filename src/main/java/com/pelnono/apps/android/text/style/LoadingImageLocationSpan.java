/*
 * Marks an image that is still loading, carrying a frame number next to the URL from its parent.
 */
package com.pelnono.apps.android.text.style;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

public class LoadingImageLocationSpan extends StateImageLocationSpan {
    public static final Parcelable.Creator<LoadingImageLocationSpan> CREATOR = new ParcelCreatorFactory(5);

    public final int frame;

    public LoadingImageLocationSpan(int frame, String imageUrl) {
        super(imageUrl);
        this.frame = frame;
    }

    public LoadingImageLocationSpan(Parcel source) {
        super(source);
        // Read after the parent's URL because writeToParcel writes it after that URL, and a Parcel
        // returns values in the order written.
        frame = source.readInt();
    }

    @Override public final int describeContents() {
        return 0;
    }

    @Override public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(frame);
    }
}
