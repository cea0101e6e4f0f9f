/*
 * Coroutine whose child-cancellation hook reports a ChildCancelledException as handled without
 * calling handleCancellation. Any other throwable goes to handleCancellation, and its answer is
 * returned.
 */
package app.flow5;

import kotlin.coroutines.Continuation;
import coroutines.CoroutineContext;

import scopes.CoroutineBase;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

public final class ChildCancellationHandler extends CoroutineBase {

    public ChildCancellationHandler(Continuation context, CoroutineContext startCoroutine) {
        super(context, startCoroutine);
    }

    @Override
    public final boolean handleChildCancelled(Throwable throwable) {
        if (throwable instanceof ChildCancelledException) {
            return true;
        } else {
            return handleCancellation(throwable);
        }
    }
}
