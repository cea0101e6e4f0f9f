package font;

import Ef.e_2;

import Gf.c_2;

/**
 * Keeps loadFont's local, label and result across suspensions.
 */
public final class FontFamilyContinuation extends c_2 {

    public ThreadPreviewType L$0;

    public int label;

    public Object result;

    public final ElevationDrawable this$0;

    public FontFamilyContinuation(ElevationDrawable elevationDrawable, e_2 continuation) {
        super(continuation);
        this.this$0 = elevationDrawable;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // The sign bit marks a resume before loadFont is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadFont(null, this);
    }
}
