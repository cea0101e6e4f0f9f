/*
 * Resumption point for ProductResultMapper.dispatch. invokeSuspend keeps the resumed value, flags
 * the resumption and calls dispatch again with this object.
 */
package app.deal.post;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.group.ProductResultMapper;

// Class: app.deal.post.PaymentContinuation

public final class PaymentContinuation extends ContinuationImpl {

    public Object result;

    public int labelFlags;

    public final ProductResultMapper delegate;

    public PaymentContinuation(
            ProductResultMapper delegate,
            Continuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelFlags |= Integer.MIN_VALUE;
        // The first argument is null on resume, so dispatch must get any input it needs at this
        // step from somewhere other than that argument.
        return this.delegate.dispatch(null, this);
    }
}
