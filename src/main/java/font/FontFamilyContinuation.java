/*
 * Suspension frame for ElevationDrawable.loadFont that keeps one preview type across suspension.
 * On resume it saves the result, sets the sign bit of label, and calls loadFont with null and
 * itself.
 */
package font;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FontFamilyContinuation extends ContinuationImpl {

    public ThreadPreviewType L$0;

    public int label;

    public Object result;

    public final ElevationDrawable this$0;

    public FontFamilyContinuation(ElevationDrawable elevationDrawable, Continuation continuation) {
        super(continuation);
        this.this$0 = elevationDrawable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadFont(null, this);
    }
}
