package font;

import app.smileys.SmileysSnapshot;

import Ef.e_2;

import Gf.c_2;

/**
 * Keeps loadTypeface locals in the Z$ and L$ fields, plus label and result, across suspensions.
 */
public final class TypefaceContinuation extends c_2 {

    public boolean Z$0;

    public SmileysSnapshot L$0;

    public FontItem L$1;

    public int label;

    public Object result;

    public final SmileysSnapshot this$0;

    public TypefaceContinuation(SmileysSnapshot smileysSnapshot, e_2 continuation) {
        super(continuation);
        this.this$0 = smileysSnapshot;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // The sign bit marks a resume before loadTypeface is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadTypeface(null, null, null, this);
    }
}
