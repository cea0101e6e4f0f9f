package app.notification2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.pelnono.backroundjobs.worker.SendPressedNotificationOcularEventWorker;

/**
 * Resume frame for the pressed-notification worker's suspending doWork call.
 */
public final class SendPressedNotificationContinuation extends ContinuationImpl {
    public final SendPressedNotificationOcularEventWorker worker;
    public Object result;
    public int label;
    public SendPressedNotificationContinuation(SendPressedNotificationOcularEventWorker worker, Continuation $completion) {
        super($completion);
        this.worker = worker;
    }
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption so that doWork continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
