/*
 * Coroutine continuation that, when resumed, rethrows a failed Result and otherwise returns the
 * value unchanged; it passes an explicit coroutine context to its superclass.
 */
package app.flow.check;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NullCheckingChain extends ContinuationImpl {
    public NullCheckingChain(Continuation<Object> completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Throws the wrapped exception when result holds a Result failure.
        ResultKt.throwOnFailure(result);
        return result;
    }
}
