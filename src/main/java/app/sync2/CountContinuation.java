/*
 * Holds the suspension state of DestinationFieldTypeParser.countAll: the resume result and label,
 * plus the owner and list fields that travel with it.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.data.DestinationFieldTypeParser;
import app.model2.UserLight;

/**
 * Continuation state for {@code DestinationFieldTypeParser.countAll}.
 */
public final class CountContinuation extends ContinuationImpl {
    
    public Object result;
    public int label;
    
    public ItemRepository owner;
    
    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets the sign bit of label, then re-enters countAll with null arguments and this object.
        label |= Integer.MIN_VALUE;
        return DestinationFieldTypeParser.countAll(null, null, this);
    }
    
    public UserLight list;

    public CountContinuation(Continuation completion) {
        super(completion);
    }
}
