/*
 * A StyleSpan that also carries the SpanMarker type and can be rebuilt from a Parcel, where the
 * platform class reads back its style.
 */
package com.pelnono.apps.android.text.style;

import parcel.ParcelCreatorFactory;

import app.text.span.SpanMarker;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.StyleSpan;

public class PepperHeadlineSpan extends StyleSpan implements SpanMarker {
    public static final Parcelable.Creator<PepperHeadlineSpan> CREATOR = new ParcelCreatorFactory(8);

    public PepperHeadlineSpan(int typeface) {
        super(typeface);
    }

    public PepperHeadlineSpan(Parcel source) {
        super(source);
    }
}
