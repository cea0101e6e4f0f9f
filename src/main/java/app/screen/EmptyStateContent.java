/*
 * Section holding exactly one item: either a ready-made item from a Left value or a generic empty
 * state with a refresh button. It never reports refreshing.
 */
package app.screen;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.display.ImageResource;
import app.display.RegularItem;
import app.display.ResourceId;
import emptystate.EmptyState;
import emptystate.FooterTimed;
import app.paging2.Left;
import app.paging2.Right;
import com.tippingcanoe.hukd.R;

import java.util.ArrayList;
import java.util.List;

public final class EmptyStateContent extends SectionState {
    public final ArrayList items;

    public EmptyStateContent(Right right) {
        // The one-slot array becomes the list. If right is a Left, its value is used as is;
        // otherwise right.value is taken as the refresh button's no-argument action.
        FooterTimed[] itemArr = new FooterTimed[1];
        ((Object[]) itemArr)[0] = (Object) right instanceof Left ? ((Left) (Object) right).value : new EmptyState(new ImageResource(R.drawable.emptyview_generic, null, null, null), new ResourceId(R.string.empty_title_no_content_hmm), new ResourceId(R.string.empty_description_pepper_actions), new RegularItem(new ResourceId(R.string.empty_button_refresh), (Function0) right.value));
        this.items = CollectionsKt.arrayListOf(itemArr);
    }

    @Override
    public final boolean isRefreshing() {
        return false;
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}
