/*
 * Holds the state of a suspended ThreadRemoteDataStoreImpl.getThreadList call while it is
 * suspended. The fields keep its arguments and locals, result keeps the value it resumes with, and
 * stateFlags tracks its progress.
 */
package app.network.api;

import app.model.PagingParametersOld;
import app.model.SortDirection;
import exploration.Criteria2;
import app.feed3.FeedFilter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestContinuation extends ContinuationImpl {
    public Criteria2 cachedValue;
    public FeedFilter requestState;
    public PagingParametersOld requestOptions;
    public ThreadRemoteDataStoreImpl previousStep;
    public ThreadRemoteDataStoreImpl nextStep;
    public Boolean flag;
    public String text;
    public SortDirection requestDetails;
    public Object result;
    public int stateFlags;
    public final ThreadRemoteDataStoreImpl owner;

    public RequestContinuation(ThreadRemoteDataStoreImpl threadRemoteDataStoreImpl, Continuation continuation) {
        super(continuation);
        this.owner = threadRemoteDataStoreImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value, possibly a failure, is saved first so the resumed call can read it
        // from here.
        this.result = result;
        // high bit marks the call as resumed
        this.stateFlags |= Integer.MIN_VALUE;
        // The null arguments are placeholders, because this continuation, which carries the saved
        // state, is what lets getThreadList pick up where it stopped.
        return this.owner.getThreadList(null, null, null, null, this);
    }
}
