/*
 * Continuation that keeps PriceCompareCollector.collect state across a suspension. On resume,
 * invokeSuspend stores the result, sets the top bit of label and calls block.collect again with
 * null and this same object.
 */
package app.flow5;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.pricecomparison.PriceCompareCollector;

import kotlinx.coroutines.flow.Flow;

public final class EmitStateMachine extends ContinuationImpl {

    public final PriceCompareCollector block;
    public int label;
    public Object result;
    public PriceCompareCollector function;
    public Flow scope;

    public EmitStateMachine(PriceCompareCollector block, Continuation continuation) {
        super(continuation);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        return block.collect(null,this);
    }
}
