/*
 * Holds the state label and resumed result while ProductResultMapper.dispatch is suspended, and
 * re-enters dispatch with itself on resumption.
 */
package analytics.events;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.group.ProductResultMapper;

public final class FetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ProductResultMapper owner;

    public FetchContinuation(ProductResultMapper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, which by Kotlin's continuation convention
        // flags a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.dispatch(null, this);
    }
}
