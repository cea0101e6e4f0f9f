/*
 * Resumption point for DealThreadPostViewModel.uploadImages. invokeSuspend records the resumed
 * value, sets the resumption bit and calls the static uploadImages again with this continuation.
 * This class only declares items, iterator, position and owner and never writes them.
 */
package app.deal.post;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

// Class: app.deal.post.PagingContinuation

public final class PagingContinuation extends ContinuationImpl {

    public Object result;

    public int labelFlags;

    public List items;

    public Iterator iterator;

    public int position;

    public DealThreadPostViewModel owner;

    public final DealThreadPostViewModel source;

    public PagingContinuation(
            DealThreadPostViewModel owner,
            Continuation completion) {
        super(completion);
        this.source = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelFlags |= Integer.MIN_VALUE;
        // Argument order is continuation first, then the view model, then null.
        final Object result = DealThreadPostViewModel.uploadImages(this, this.source, null);
        return result;
    }
}
