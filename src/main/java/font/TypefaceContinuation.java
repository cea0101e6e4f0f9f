/*
 * Suspension frame for SmileysSnapshot.loadTypeface that keeps a flag, a snapshot and a font item
 * across suspension. On resume it saves the result, sets the sign bit of label, and calls
 * loadTypeface with three nulls and itself.
 */
package font;

import app.smileys.SmileysSnapshot;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TypefaceContinuation extends ContinuationImpl {

    public boolean Z$0;

    public SmileysSnapshot L$0;

    public FontItem L$1;

    public int label;

    public Object result;

    public final SmileysSnapshot this$0;

    public TypefaceContinuation(SmileysSnapshot smileysSnapshot, Continuation continuation) {
        super(continuation);
        this.this$0 = smileysSnapshot;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadTypeface(null, null, null, this);
    }
}
