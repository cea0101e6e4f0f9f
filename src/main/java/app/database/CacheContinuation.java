/*
 * Resume frame for ProductResultMapper.dispatch. It stores the resumed result and state label, and
 * invokeSuspend calls dispatch again with this frame so the suspended work continues.
 */
package app.database;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.group.ProductResultMapper;

public final class CacheContinuation extends ContinuationImpl {
    public final ProductResultMapper source;
    public Object result;
    public int label;
    public CacheContinuation(ProductResultMapper source, Continuation $completion) {
        super($completion);
        this.source = source;
    }
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so dispatch reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return source.dispatch(null, this);
    }
}
