/*
 * Holds the suspended state of SearchSectionLoader.emit, which walks sections and, within each,
 * that section's items. A suspension inside the inner loop resumes at the same section and item.
 */
package app.database2;

import app.model2.SearchSectionEntityAndChildren;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Collection;
import java.util.Iterator;

public final class MultiCollectionContinuation extends ContinuationImpl
{
    public int input;
    public SearchSectionLoader owner;
    public FlowCollector downstream;
    /**
     * Outer loop state is the sections, the iterator over them, the results gathered so far and
     * the current section; items and itemIterator hold the inner loop over that section.
     */
    public Collection sections;
    public Iterator sectionIterator;
    public Collection sectionResults;
    public SearchSectionEntityAndChildren section;
    public Collection items;
    public Iterator itemIterator;
    public Object flags;
    public final SearchSectionLoader loader;

    public MultiCollectionContinuation(final SearchSectionLoader loader, final Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(final Object flags) {
        this.flags = flags;
        // Marks the call as a resumption so the suspended state is restored
        this.input |= Integer.MIN_VALUE;
        // Re-enters emit with a null value; the resumed call takes the saved loop state from these
        // fields.
        return this.loader.emit(null, this);
    }
}
