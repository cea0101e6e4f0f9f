/*
 * Serves pages of an in-memory list as sublist views, clamping each range to the list's current
 * size.
 */
package app.paging2;

import androidx.paging.PositionalDataSource;

import java.util.List;

/**
 * A {@link PositionalDataSource} that pages through a list held in memory.
 */
public final class SublistPager extends PositionalDataSource {
    
    public final List items;
    
    public SublistPager(List inputList) {
        this.items = inputList;
    }
    
    @Override public final void loadInitial(LoadInitialParams params, LoadInitialCallback callback) {
        int totalCount = this.items.size();
        int position = computeInitialLoadPosition(params, totalCount);
        
        // Caps the first page at the items left after position; for example, 25 items, position 20
        // and requested size 10 give 5, so end is 25.
        int firstLoadSize = Math.min(totalCount - position, params.requestedLoadSize);
        int end = position + firstLoadSize;
        if (end >= this.items.size()) {
            end = this.items.size();
        }
        // The page is a view backed by items, not a copy.
        List resultsList = this.items.subList(position, end);

        callback.onResult(resultsList, position, totalCount);
    }
    @Override public final void loadRange(LoadRangeParams params, LoadRangeCallback callback) {
        int end = params.startPosition + params.loadSize;
        // Clamps a range that runs past the end, so start 20 plus 10 on 25 items ends at 25; a
        // start beyond the size still makes subList throw IndexOutOfBoundsException.
        if (end >= this.items.size()) {
            end = this.items.size();
        }
        List resultsList = this.items.subList(params.startPosition, end);
        callback.onResult(resultsList);
    }
}
