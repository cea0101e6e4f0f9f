/*
 * Continuation that re-enters ProductResultMapper.dispatch on each resume, keeping the owner, a
 * label and the last result between calls.
 */
package ads;

import app.group.ProductResultMapper;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public final ProductResultMapper owner;
    public int label;
    public Object result;

    public OwnerContinuation(ProductResultMapper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Store the result, flag the resume and re-enter the suspended call
        this.result = result;
        // OR with Integer.MIN_VALUE sets the sign bit but keeps the low bits, so label 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.dispatch(null, this);
    }
}
