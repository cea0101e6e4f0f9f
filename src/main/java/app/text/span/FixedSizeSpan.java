package app.text.span;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/** Inline image span whose width is the right edge of its drawable's bounds. */
public final class FixedSizeSpan extends MeasuredImageSpan {
    /**
     * The font metrics argument is passed up and ignored there; alignment is always bottom.
     */
    public FixedSizeSpan(Context context, int resourceId, Paint.FontMetricsInt metrics) {
        super(context, resourceId, metrics);
    }

    /**
     * Drawable-based variant; the drawable id field stays zero here.
     */
    public FixedSizeSpan(Drawable image, int verticalAlignment) {
        super(image, verticalAlignment);
    }
}
