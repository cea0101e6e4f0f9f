package app.notification2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.pelnono.backroundjobs.worker.PostDeviceWorker;

/**
 * Resume frame for the post-device worker's suspending doWork call.
 */
public final class PostDeviceContinuation extends ContinuationImpl {
    public final PostDeviceWorker worker;
    public Object result;
    public int label;
    public PostDeviceContinuation(PostDeviceWorker worker, Continuation $completion) {
        super($completion);
        this.worker = worker;
    }
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells doWork that this is a resumption, so it reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
