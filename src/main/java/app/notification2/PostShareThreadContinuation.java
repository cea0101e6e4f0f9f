package app.notification2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.pelnono.backroundjobs.worker.PostShareThreadWorker;

/**
 * Resume frame for the share-thread worker's suspending doWork call.
 */
public final class PostShareThreadContinuation extends ContinuationImpl {
    public final PostShareThreadWorker worker;
    public Object result;
    public int label;
    public PostShareThreadContinuation(PostShareThreadWorker worker, Continuation $completion) {
        super($completion);
        this.worker = worker;
    }
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells doWork to reuse this frame on resumption instead of allocating one.
        this.label |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
