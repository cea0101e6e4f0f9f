/*
 * A StyleSpan subtype that can be restored from a Parcel: its constructor lets the platform class
 * read back the style, and CREATOR creates instances.
 */
package com.pelnono.apps.android.text.style;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.StyleSpan;

public class PepperBoldSpan extends StyleSpan {
    public static final Parcelable.Creator<PepperBoldSpan> CREATOR = new ParcelCreatorFactory(6);

    public PepperBoldSpan(int typeface) {
        super(typeface);
    }

    public PepperBoldSpan(Parcel source) {
        super(source);
    }
}
