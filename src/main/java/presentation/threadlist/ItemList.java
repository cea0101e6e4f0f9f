/*
 * View state whose item list is built from a Left value plus an optional leading footer; isSingle
 * always returns true.
 */
package presentation.threadlist;

import kotlin.collections.CollectionsKt;
import app.paging2.Left;
import emptystate.FooterTimed;
import java.util.ArrayList;
import java.util.List;

public final class ItemList extends ThreadViewState {
    public final ArrayList items;
    public final boolean single;

    public ItemList(Left left, FooterTimed footer) {
        // left.value must be a FooterTimed; footer F and value V give [F, V], while a null footer
        // gives just [V].
        ArrayList itemList = CollectionsKt.arrayListOf(new FooterTimed[]{(FooterTimed) left.value});
        if (footer != null) {
            itemList.add(0, footer);
        }
        this.items = itemList;
        this.single = true;
    }

    @Override
    public final boolean isSingle() {
        return this.single;
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
