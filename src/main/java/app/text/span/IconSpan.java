/*
 * Final subclass of ImageSpan with no behaviour of its own; each constructor only forwards to the
 * matching ImageSpan constructor, so sizing and drawing are ImageSpan's.
 */
package app.text.span;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** Inline icon span backed by Android's ImageSpan. */
public final class IconSpan extends ImageSpan {
    public IconSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public IconSpan(Drawable image, int verticalAlignment) {
        super(image, verticalAlignment);
    }
}
