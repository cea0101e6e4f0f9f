/*
 * Holds the suspended state of SharedHelpers.fetchIndexedPage. On resume it stores the result,
 * sets the sign bit of label to mark a resumption, and re-enters that function with null arguments
 * and itself.
 */
package user.data;

import app.ui.support.SharedHelpers;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class IndexedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int index;

    public IndexedContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SharedHelpers.fetchIndexedPage(null, null, 0, this);
    }
}
