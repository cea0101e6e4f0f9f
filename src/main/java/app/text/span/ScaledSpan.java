package app.text.span;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/** Inline image span whose width is the right edge of its drawable's bounds. */
public final class ScaledSpan extends MeasuredImageSpan {
    /**
     * Same as FixedSizeSpan: metrics are ignored and alignment is fixed to bottom.
     */
    public ScaledSpan(Context context, int resourceId, Paint.FontMetricsInt metrics) {
        super(context, resourceId, metrics);
    }

    /**
     * Drawable-based variant; the drawable id field stays zero.
     */
    public ScaledSpan(Drawable image, int verticalAlignment) {
        super(image, verticalAlignment);
    }
}
