/*
 * A StrikethroughSpan subtype restorable from a Parcel; the platform class handles both
 * constructors, and CREATOR lets Android rebuild it.
 */
package com.pelnono.apps.android.text.style;

import parcel.ParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.StrikethroughSpan;

public class PepperStrikethroughSpan extends StrikethroughSpan {
    public static final Parcelable.Creator<PepperStrikethroughSpan> CREATOR = new ParcelCreatorFactory(14);

    public PepperStrikethroughSpan() {
        super();
    }

    public PepperStrikethroughSpan(Parcel source) {
        super(source);
    }
}
