/*
 * Turns an ApiClient's lazy layout into placement bounds: the visible index range widened by
 * offset on each side and clamped to 0 and itemCount() - 1, plus remeasure forwarding and a
 * visibility check.
 */
package app.compose.state;

import androidx.compose.ui.node.LayoutNode;
import kotlin.collections.CollectionsKt;
import player.BoundsState;

/** Placement bounds of an {@link ApiClient}'s items, widened by {@code offset} items on each side. */
public final class LazyItemInfo implements BoundsState {
    public final ApiClient state;

    public final int offset;

    public LazyItemInfo(ApiClient state, int offset) {
        this.state = state;
        this.offset = offset;
    }

    @Override
    public final int firstPlacedIndex() {
        // Example: first visible index 3 with offset 5 gives max(0, -2) = 0.
        return Math.max(0, this.state.firstVisibleItemIndex() - offset);
    }

    @Override
    public final int itemCount() {
        return this.state.layoutInfo().totalItemsCount;
    }

    @Override
    public final int lastPlacedIndex() {
        // last() throws on an empty visible list, which hasVisibleItems() detects; example: 20
        // items, last visible index 17, offset 5 gives min(19, 22) = 19.
        return Math.min(itemCount() - 1, ((Item2) CollectionsKt.last(this.state.layoutInfo().visibleItemsInfo)).index + offset);
    }

    @Override
    public final void remeasure() {
        LayoutNode remeasurement = this.state.remeasurement;
        if (remeasurement != null) {
            remeasurement.forceRemeasure();
        }
    }

    @Override
    public final boolean hasVisibleItems() {
        return !this.state.layoutInfo().visibleItemsInfo.isEmpty();
    }
}
