package com.pelnono.apps.android.text.style;

import app.text.span.SpanMarker;

/**
 * Spans whose image is loaded later, giving the drawables to show while loading and after an
 * error.
 */
public interface LoadableImageLocationSpan extends SpanMarker, PepperParcelableSpan {
    /**
     * Return the resource id for the drawable to use as placeholder.
     * @return the resource id.
     */
    int getPlaceholderDrawableRes();

    /**
     * Return the resource id for the drawable to show after an error happens.
     * @return the resource id.
     */
    int getErrorDrawableRes();
}
