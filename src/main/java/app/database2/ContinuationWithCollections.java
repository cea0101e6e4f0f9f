/*
 * Holds the suspended state of CollectorMapper.emit, so that emit can resume partway through
 * walking a collection of search history items and passing each one downstream.
 */
package app.database2;

import app.model2.SearchHistoryItemEntityAndChildren;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Collection;
import java.util.Iterator;

public final class ContinuationWithCollections extends ContinuationImpl
{
    public int input;
    public CollectorMapper owner;
    public FlowCollector downstream;
    /**
     * Kept across suspensions: the collection being filled, the iterator's position within it and
     * the item currently being processed.
     */
    public Collection destination;
    public Iterator iterator;
    public SearchHistoryItemEntityAndChildren item;
    public Object flags;
    public final CollectorMapper collector;

    public ContinuationWithCollections(final CollectorMapper collector, final Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object flags) {
        this.flags = flags;
        // Marks the call as a resumption so the suspended state is restored
        this.input |= Integer.MIN_VALUE;
        // Passes null for the value argument; the resumed call takes its saved state from this
        // object.
        return this.collector.emit(null, this);
    }
}
