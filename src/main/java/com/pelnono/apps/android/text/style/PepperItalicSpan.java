/*
 * A StyleSpan subtype restorable from a Parcel, with the platform class reading back the style and
 * CREATOR producing instances.
 */
package com.pelnono.apps.android.text.style;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.StyleSpan;

public class PepperItalicSpan extends StyleSpan {
    public static final Parcelable.Creator<PepperItalicSpan> CREATOR = new ParcelCreatorFactory(10);

    public PepperItalicSpan(int typeface) {
        super(typeface);
    }

    public PepperItalicSpan(Parcel source) {
        super(source);
    }
}
