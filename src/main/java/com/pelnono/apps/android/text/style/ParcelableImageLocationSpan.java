/*
 * Base for image spans that parcel themselves and append HTML, with describeContents fixed at
 * zero.
 */
package com.pelnono.apps.android.text.style;

import app.text.span.TextAppender;
import app.text.span.SpanMarker;

public abstract class ParcelableImageLocationSpan implements SpanMarker, PepperParcelableSpan, TextAppender {

    @Override public final int describeContents() {
        return 0;
    }
}
