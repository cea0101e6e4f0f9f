/*
 * Holds the suspended state of CollectorMapper.emit. The L$ fields keep saved references, label
 * keeps the step counter and result keeps the incoming value. On resumption invokeSuspend stores
 * the result, sets the top bit of label and calls emit again on the same mapper, passing this
 * object in place of a value.
 */
package app.database2;

import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class MapCollectContinuation extends ContinuationImpl {
    public CollectorMapper L$0;
    public FlowCollector L$1;
    public LinkedHashMap L$2;
    public Iterator L$3;
    public Object L$4;
    public LinkedHashMap L$5;
    public int label;
    public final CollectorMapper owner2;
    public Object result;

    public MapCollectContinuation(CollectorMapper collectorMapper, Continuation continuation) {
        super(continuation);
        this.owner2 = collectorMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.emit(null, this);
    }
}
