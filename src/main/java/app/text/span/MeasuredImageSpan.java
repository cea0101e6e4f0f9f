/*
 * Base class for image spans that report their width as the drawable's bounds.right, ignoring the
 * text and the paint. Only the resource constructor records drawableId.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** ImageSpan whose reported width is the right edge of its drawable's bounds. */
public abstract class MeasuredImageSpan extends ImageSpan {
    public int drawableId;

    public MeasuredImageSpan(Context context, int resourceId, Paint.FontMetricsInt metrics) {
        // Alignment is fixed to ALIGN_BOTTOM here whatever the caller passes in metrics.
        super(context, resourceId, ImageSpan.ALIGN_BOTTOM);
        this.drawableId = resourceId;
    }

    public MeasuredImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the line height comes from the text. Example: bounds with right
        // 48 report 48, and a drawable whose bounds were never set reports 0.
        return getDrawable().getBounds().right;
    }
}
