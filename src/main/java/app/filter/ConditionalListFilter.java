package app.filter;

import java.util.Collections;

import java.util.List;

/**
 * <p>
 * A {@link ListFilter} which allows or disallows everything
 * </p>
 */
public final class ConditionalListFilter implements ListFilter {

    public final boolean empty;

    /**
     * true blocks everything, false passes everything through.
     */
    public ConditionalListFilter(boolean empty) {
        this.empty = empty;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List filter(List list) {
        // When empty is true every input list maps to the shared EMPTY list; otherwise the same
        // list instance is returned unfiltered.
        return empty ? Collections.EMPTY_LIST : list;
    }
}
