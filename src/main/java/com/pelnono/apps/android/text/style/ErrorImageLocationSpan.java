/*
 * Marks an image that failed to load by its URL alone; all state and parceling come from
 * StateImageLocationSpan.
 */
package com.pelnono.apps.android.text.style;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorImageLocationSpan extends StateImageLocationSpan {
    /**
     * Android rebuilds Parcelable objects through this static CREATOR field.
     */
    public static final Parcelable.Creator<ErrorImageLocationSpan> CREATOR = new ParcelCreatorFactory(2);

    public ErrorImageLocationSpan(String imageUrl) {
        super(imageUrl);
    }

    public ErrorImageLocationSpan(Parcel source) {
        super(source);
    }

    @Override public final int describeContents() {
        return 0;
    }

    @Override public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
