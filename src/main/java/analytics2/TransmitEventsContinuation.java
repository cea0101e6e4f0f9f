package analytics2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.pelnono.analyticscommontools.analytics.deprecated.DeprecatedAnalyticsEventTransmissionWorker;

import java.util.HashMap;

// Continuation state of the worker's suspending report call.
public final class TransmitEventsContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public Object savedItem;

    public String savedKey;

    public HashMap savedParams;

    public final DeprecatedAnalyticsEventTransmissionWorker worker;

    public Object savedValue;

    public TransmitEventsContinuation(DeprecatedAnalyticsEventTransmissionWorker deprecatedAnalyticsEventTransmissionWorker, Continuation continuation) {
        super(continuation);
        this.worker = deprecatedAnalyticsEventTransmissionWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call so doWork continues from the
        // saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
