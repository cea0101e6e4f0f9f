/*
 * Builds a list state that holds exactly one item, taken from an either-style result. A Left
 * supplies that item directly. A Right supplies a refresh callback, which is wrapped into a
 * generic empty-state view with a refresh button. The header flag is the only part that varies,
 * and the state never reports an error or a refresh in progress.
 */
package ui.useractivity;

import app.display.RegularItem;
import app.display.ResourceId;
import app.paging2.ErrorResult;
import app.paging2.Left;
import app.paging2.Right;
import kotlin.collections.CollectionsKt;
import com.tippingcanoe.hukd.R;
import app.display.ImageResource;
import emptystate.EmptyState;
import emptystate.FooterTimed;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class ContentState extends ListState {

    public final boolean showHeader;
    public final ArrayList<FooterTimed> items;

    public ContentState(final ErrorResult emptyResult, final boolean showHeader) {
        this.showHeader = showHeader;
        // The array has one slot because arrayListOf takes varargs, so the resulting list always
        // holds a single element.
        final FooterTimed[] entries = new FooterTimed[1];
        final Object entry;
        // Left already holds the item; Right holds the refresh action for an empty state.
        if (emptyResult instanceof Left) {
            entry = ((Left) emptyResult).value;
        } else {
            if (!(emptyResult instanceof Right)) {
                // Any ErrorResult that is neither Left nor Right fails here, so entry is never
                // left unassigned.
                throw new NoWhenBranchMatchedException();
            }
            // The cast throws ClassCastException if the Right holds anything other than a
            // Function0.
            final Function0 refreshAction = (Function0) ((Right) emptyResult).value;
            entry = new EmptyState(new ImageResource(R.drawable.emptyview_generic, null, null, null), new ResourceId(R.string.empty_title_no_content_hmm), new ResourceId(R.string.empty_description_pepper_activities), new RegularItem(new ResourceId(R.string.empty_button_refresh), refreshAction));
        }
        ((Object[]) entries)[0] = entry;
        this.items = CollectionsKt.arrayListOf(entries);
    }

    @Override
    public final List<FooterTimed> getItems() {
        return items;
    }

    @Override
    public final boolean isShowHeader() {
        return showHeader;
    }

    @Override
    public final boolean isError() {
        return false;
    }

    @Override
    public final boolean isRefreshing() {
        return false;
    }
}
