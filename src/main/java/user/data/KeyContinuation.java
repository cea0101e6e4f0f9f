/*
 * Resumes SharedHelpers.fetchLongValue: it saves the result, flags label with its sign bit, and
 * calls the function again, passing only itself.
 */
package user.data;

import app.ui.support.SharedHelpers;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class KeyContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public KeyContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SharedHelpers.fetchLongValue(null, null, this);
    }
}
