package app.flow.check;

import app.util.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Unrestricted variant bound to an explicit coroutine context; rethrows failures.
 */
public final class NullCheckingChain extends ContinuationImpl {
    public NullCheckingChain(Continuation<Object> completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwIfFailed(result);
        return result;
    }
}
