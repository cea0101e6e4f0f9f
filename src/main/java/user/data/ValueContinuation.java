/*
 * Resumes SharedHelpers.fetchValue: it saves the result, marks label with its sign bit, and
 * re-enters the function, passing only itself.
 */
package user.data;

import app.ui.support.SharedHelpers;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ValueContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public ValueContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SharedHelpers.fetchValue(null, null, this);
    }
}
