/*
 * A coroutine continuation that, when resumed, stores the result and calls
 * ThreadRemoteDataStoreImpl.updateThread again with null and itself.
 */
package app.network.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NullArgContinuation extends ContinuationImpl {
    public int continuationState;
    public Object result;
    public final ThreadRemoteDataStoreImpl owner;

    public NullArgContinuation(ThreadRemoteDataStoreImpl owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags the state as resumed, so updateThread can pick this object
        // back up.
        continuationState |= Integer.MIN_VALUE;
        return owner.updateThread(null, this);
    }
}
