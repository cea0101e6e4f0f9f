package analytics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.pelnono.analytics.backgroundjob.AnalyticsEventTransmissionWorker;

/**
 * Resume frame for the worker's suspending doWork call; holds the result and the resume label.
 */
public final class AnalyticsTransmissionContinuation extends ContinuationImpl {
    public final AnalyticsEventTransmissionWorker worker;
    public Object result;
    public int label;
    public AnalyticsTransmissionContinuation(AnalyticsEventTransmissionWorker worker, Continuation $completion) {
        super($completion);
        this.worker = worker;
    }
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as resumed, so doWork reuses it instead of creating a
        // new frame.
        this.label |= Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
