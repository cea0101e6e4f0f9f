/*
 * Continuation that forwards every resume to a delegate but reports its own supplied context
 * instead of the delegate's.
 */
package app.flow5;

import kotlin.coroutines.Continuation;
import coroutines.CoroutineContext;

import continuations.CoroutineStackFrame;

public final class SafeContinuation implements Continuation, CoroutineStackFrame {
    public final Continuation delegate;
    public final CoroutineContext context;

    public SafeContinuation(Continuation continuation, CoroutineContext context) {
        this.delegate = continuation;
        this.context = context;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        // The delegate is exposed as the caller frame only when it is itself a stack frame;
        // otherwise the chain ends here with null.
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }

    @Override
    public CoroutineContext getContext() {
        return this.context;
    }
}
