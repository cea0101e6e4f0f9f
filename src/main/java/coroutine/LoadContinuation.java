package coroutine;

import app.group.ProductResultMapper;

import Ef.e_2;

import Gf.c_2;

/**
 * Keeps label and result for ProductResultMapper.dispatch between suspensions.
 */
public final class LoadContinuation extends c_2 {
    public int label;
    public Object result;
    public final ProductResultMapper this$0;

    public LoadContinuation(ProductResultMapper productResultMapper, e_2 continuation) {
        super(continuation);
        this.this$0 = productResultMapper;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // The sign bit marks a resume before dispatch is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.dispatch(null, this);
    }
}
