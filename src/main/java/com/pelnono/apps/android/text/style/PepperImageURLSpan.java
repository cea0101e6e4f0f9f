package com.pelnono.apps.android.text.style;

import parcel.ParcelCreatorFactory;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.URLSpan;
import android.view.View;

import styling.CardStyler;

/**
 * Clicking opens the URL as a full-screen image. openExternal is parceled, but this click handler
 * never reads it.
 */
public class PepperImageURLSpan extends URLSpan {
    public static final Parcelable.Creator<PepperImageURLSpan> CREATOR = new ParcelCreatorFactory(9);

    public final boolean openExternal;

    /**
     * Construct a {@link URLSpan} with the given source imageUrl.
     * @param url the image url to be opened when this span is clicked.
     * @param openExternal flag stored with the span.
     */
    public PepperImageURLSpan(String url, boolean openExternal) {
        super(url);
        this.openExternal = openExternal;
    }

    public PepperImageURLSpan(Parcel source) {
        super(source);
        // The boolean is stored as an int, 1 for true and 0 for false, after URLSpan's own data.
        this.openExternal = source.readInt() == 1;
    }

    @Override public final void onClick(View widget) {
        Context context = widget.getContext();
        CardStyler.openFullscreenImage(context, getURL());
    }

    @Override public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.openExternal ? 1 : 0);
    }
}
