/*
 * Carries DestinationTypeParser.fetchItems across suspension: the resume result and label, plus
 * the owner, dispatcherProvider and items fields.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow2.CoroutineDispatcherProvider;
import app.threaddetail2.DestinationTypeParser;

import java.util.List;

/**
 * Continuation state for {@code DestinationTypeParser.fetchItems}.
 */
public final class FetchContinuation extends ContinuationImpl {
    
    public Object result;
    public int label;
    
    public FetchContinuation(Continuation $completion) {
        super($completion);
    }
    
    public ItemRepository owner;
    
    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        // After setting the sign bit of label, re-enters fetchItems with four null arguments and
        // this object as its continuation.
        return DestinationTypeParser.fetchItems(null, null, null, null, this);
    }
    
    public CoroutineDispatcherProvider dispatcherProvider;
    
    public List items;
}
