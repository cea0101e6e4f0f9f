package app.paging2;

import B1.A_2;

import app.db.converter.m0_2;

import java.util.List;

import l2.s_2;

/**
 * A {@link l2.s_2} that pages through a list held in memory.
 */
public final class SublistPager extends s_2 {
    
    public final List items;
    
    public SublistPager(List inputList) {
        super(4);
        this.items = inputList;
    }
    
    /**
     * Initial load: w picks the start position from the params and the list size.
     */
    @Override public final void z(B5.c_2 params, android.support.v4.media.session.a_2 callback) {
        int totalCount = this.items.size();
        int position = w(params, totalCount);
        
        // Caps the first page at the items left after position; with 10 items, position 8 and size
        // 5, this gives 2.
        int firstLoadSize = Math.min(totalCount - position, params.b);
        int end = position + firstLoadSize;
        // Guards subList from running past the end of the list.
        if (end >= this.items.size()) {
            end = this.items.size();
        }
        // subList is a view onto items, so items must not change structurally while the page is in
        // use.
        List resultsList = this.items.subList(position, end);

        callback.I(position, totalCount, resultsList);
    }
    @Override public final void A(A_2 params, m0_2 callback) {
        // Range load from offset a with size b, clamped to the list end; with 10 items, a=8 and
        // b=5, end becomes 10.
        int end = params.a + params.b;
        if (end >= this.items.size()) {
            end = this.items.size();
        }
        List resultsList = this.items.subList(params.a, end);
        callback.D(resultsList);
    }
}
