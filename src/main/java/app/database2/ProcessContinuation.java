/*
 * Holds the suspended state of DestinationFieldTypeParser.process. The L$ fields keep references,
 * J$0 keeps one long, label keeps the step counter and result keeps the incoming value.
 * invokeSuspend stores the result, sets the top bit of label and re-enters process with null or 0
 * for all twelve other arguments, so process relies on the state kept here.
 */
package app.database2;

import app.destination.DestinationFieldTypeParser;
import app.entity.MerchantEntity;
import app.entity.VoucherLabelEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public MerchantEntity L$7;
    public VoucherLabelEntity L$8;
    public long J$0;
    public Object result;
    public int label;
    public Object L$9;

    public ProcessContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DestinationFieldTypeParser.process(null, null, null, null, null, 0L, null, null, null, null, null, null, this);
    }
}
