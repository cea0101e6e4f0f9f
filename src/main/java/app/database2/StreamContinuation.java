/*
 * Holds the suspended state of DestinationFieldTypeParser.stream, with one UserLight in L$0 and a
 * ThreadDetailsDao in owner. invokeSuspend records the result, sets the top bit of label and
 * re-enters stream with both other arguments null.
 */
package app.database2;

import app.destination.DestinationFieldTypeParser;
import app.model2.UserLight;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamContinuation extends ContinuationImpl {
    public UserLight L$0;
    public int label;
    public ThreadDetailsDao owner;
    public Object result;

    public StreamContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DestinationFieldTypeParser.stream(null, null, this);
    }
}
