/*
 * Resume frame for ThreadUseCases.load: the L$ fields keep the use-case object, one untyped value
 * and three flows across suspension. invokeSuspend records the outcome, flags label's sign bit and
 * calls load again with this frame.
 */
package app.exploration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.threads.ThreadUseCases;
import kotlinx.coroutines.flow.Flow;

public final class UpdateContinuation extends ContinuationImpl {
    public Object L$1;
    public Flow L$2;
    public Flow L$3;
    public Flow L$4;
    public Object result;
    public int label;
    public ThreadUseCases L$0;
    public final ThreadUseCases this$0;

    public UpdateContinuation(ThreadUseCases threadUseCases, Continuation continuation) {
        super(continuation);
        this.this$0 = threadUseCases;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
