/*
 * Resume point for PriceCompareCollector.emit. invokeSuspend saves the resumed result, sets the
 * top bit of label and re-enters block.emit with null and itself, so the callee gets back this
 * object with its fields.
 */
package app.flow5;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.pricecomparison.PriceCompareCollector;

public final class EmitStateMachineAlt extends ContinuationImpl {

    public final PriceCompareCollector block;
    public int label;
    public Object result;
    public Object value;
    public PriceCompareCollector function;

    public EmitStateMachineAlt(PriceCompareCollector block, Continuation continuation) {
        super(continuation);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        return block.emit(null,this);
    }
}
