/*
 * Base for spans that record an image by URL only. writeToParcel is left overridable so subclasses
 * can call it first and append their own fields after the URL.
 */
package com.pelnono.apps.android.text.style;

import app.text.span.SpanMarker;

import android.os.Parcel;

public abstract class StateImageLocationSpan implements SpanMarker, PepperParcelableSpan {

    public final String imageUrl;

    public StateImageLocationSpan(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public StateImageLocationSpan(Parcel source) {
        this.imageUrl = source.readString();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
    }
}
