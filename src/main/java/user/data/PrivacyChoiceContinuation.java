/*
 * Suspended state for SharedHelpers.awaitPrefetch, with fields for the repository and the choice.
 * On resume it records the result, sets the sign bit of label, and re-enters awaitPrefetch with
 * null arguments and itself.
 */
package user.data;

import app.ui.support.SharedHelpers;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import entities.KeyValuePair;

public final class PrivacyChoiceContinuation extends ContinuationImpl {
    public KeyValuePair choice;
    public Object result;
    public int label;
    public ConsentRepository repository;

    public PrivacyChoiceContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SharedHelpers.awaitPrefetch(null, null, this);
    }
}
