/*
 * Resumes SharedHelpers.fetchLongResult, keeping a long timestamp across suspension. On resume it
 * stores the result, sets the sign bit of label and calls the function again with itself.
 */
package user.data;

import app.ui.support.SharedHelpers;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class TimestampContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public long timestamp;

    public TimestampContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SharedHelpers.fetchLongResult(null, null, this);
    }
}
