package app.notification2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.pelnono.backroundjobs.worker.CancelAndroidNotificationWorker;

/**
 * Resume frame for the cancel-notification worker's suspending doWork call.
 */
public final class CancelNotificationContinuation extends ContinuationImpl {
    public final CancelAndroidNotificationWorker worker;
    public Object result;
    public int label;
    public CancelNotificationContinuation(CancelAndroidNotificationWorker worker, Continuation $completion) {
        super($completion);
        this.worker = worker;
    }
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells doWork that this frame is being resumed rather than newly entered.
        this.label |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
