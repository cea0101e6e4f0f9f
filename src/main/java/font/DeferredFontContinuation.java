/*
 * Suspension frame for ElevationDrawable.loadAllFonts that keeps two ints, a drawable, a list and
 * a preview type across suspensions. On resume it records the result, sets the sign bit of label,
 * and re-enters loadAllFonts with itself.
 */
package font;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeferredFontContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public ElevationDrawable L$0;
    public List L$1;
    public ThreadPreviewType L$2;
    public int label;
    public Object result;
    public final ElevationDrawable this$0;

    public DeferredFontContinuation(ElevationDrawable elevationDrawable, Continuation continuation) {
        super(continuation);
        this.this$0 = elevationDrawable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAllFonts(this);
    }
}
