/*
 * Resume point for EmitBlock.emit. invokeSuspend stores the resumed result in value, sets the top
 * bit of label and calls block.emit again with null and this object.
 */
package app.flow5;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineTwo extends ContinuationImpl {

    public final EmitBlock block;
    public int label;
    public Object value;

    public StateMachineTwo(EmitBlock block, Continuation continuation) {
        super(continuation);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object reult) {
        this.value = reult;
        this.label = this.label | Integer.MIN_VALUE;
        return block.emit(null, this);
    }
}
