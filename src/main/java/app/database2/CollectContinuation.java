/*
 * Holds the suspended state of PriceCompareCollector.emit between resumptions. The L$ fields keep
 * saved references, label keeps the step counter and result keeps the incoming value. When
 * resumed, invokeSuspend records the result and calls emit again on the same collector, passing
 * this object.
 */
package app.database2;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.entity.PriceComparisonTitleEntity;
import app.pricecomparison.PriceCompareCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation extends ContinuationImpl {
    public PriceCompareCollector L$0;
    public FlowCollector L$1;
    public Iterator L$10;
    public Object L$11;
    public Collection L$2;
    public Iterator L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public PriceComparisonTitleEntity L$8;
    public LinkedHashMap L$9;
    public int label;
    public final PriceCompareCollector owner2;
    public Object result;


    public CollectContinuation(PriceCompareCollector priceCompareCollector, Continuation continuation) {
        super(continuation);
        this.owner2 = priceCompareCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit leaves the lower bits of label unchanged. emit receives null as its
        // value, so it depends on the state saved in these fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.emit(null, this);
    }
}
