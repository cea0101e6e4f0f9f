/*
 * Implements the ScrollController contract by casting source according to kind and delegating to
 * the matching lazy-list or pager state. scrollOffset() estimates an absolute position by counting
 * each item or page before the first visible one as 500 units and adding the offset into the first
 * one. maxScrollOffset() comes from StringFormatter for both kinds. The two scroll requests return
 * COROUTINE_SUSPENDED when the underlying call suspends, and Unit otherwise.
 */
package app.compose.state;

import app.format.StringFormatter;
import app.pager.ListHolder;
import app.pager.PageScrollBlock;
import app.priority.ScrollPriority;
import app.scroll.ScrollHelper;
import app.scroll.ScrollSource;
import app.semantics.GridSize;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import player.ScrollController;

/**
 * Scroll semantics over an {@link ApiClient} (kind 0) or a {@link ListHolder} (any other kind).
 */
public final class ScrollPosition implements ScrollController {
    /**
     * Must agree with the runtime type of source: 0 needs an ApiClient and any other value a
     * ListHolder, or the casts below throw ClassCastException.
     */
    public final int kind;
    public final ScrollSource source;
    public final boolean reverse;

    public ScrollPosition(ScrollSource source, boolean reverse, int kind) {
        this.kind = kind;
        this.source = source;
        this.reverse = reverse;
    }

    /**
     * Gives the index of the first visible item (kind 0) or the first visible page (any other
     * kind); scrollOffset() multiplies it.
     */
    public final int getScrollRange() {
        switch (kind) {
            case 0: return ((ApiClient) source).firstVisibleItemIndex();
            default: return ((ListHolder) source).firstVisiblePage;
        }
    }

    /**
     * Offset into that first visible item or page, added to the product in scrollOffset().
     */
    public final int getScrollOffset() {
        switch (kind) {
            case 0: return ((ApiClient) source).scrollPosition.offset.getIntValue();
            default: return ((ListHolder) source).firstVisiblePageOffset;
        }
    }

    @Override
    public final boolean canScrollForward() {
        switch (kind) {
            case 0: return ((ApiClient) source).canScrollForward();
            default: return ((ListHolder) source).canScrollForward();
        }
    }

    @Override
    public final GridSize collectionInfo() {
        switch (kind) {
            // reverse decides which of the two GridSize arguments carries the count: the list
            // passes -1 there and the pager passes its page count, with 1 in the other slot.
            case 0: return reverse ? new GridSize(-1, 1) : new GridSize(1, -1);
            default: return reverse
                    ? new GridSize(((ListHolder) source).getPageCount(), 1)
                    : new GridSize(1, ((ListHolder) source).getPageCount());
        }
    }

    @Override
    public final float maxScrollOffset() {
        switch (kind) {
            // Both branches make the same call, so kind does not change the result.
            case 0: return StringFormatter.maxOffset(this);
            default: return StringFormatter.maxOffset(this);
        }
    }

    @Override
    public final float scrollOffset() {
        int scrollOffset = getScrollOffset();
        // Example: first visible index 3 and offset 120 give 3 * 500 + 120 = 1620.
        return getScrollRange() * 500 + scrollOffset;
    }

    @Override
    public final Object animateScrollBy(final float n, final Continuation continuation) {
        switch (kind) {
            case 0: {
                final Object d = ScrollHelper.animateBy((ApiClient)source, n, continuation);
                // Passes the suspension marker through so the calling coroutine suspends; a
                // completed call is reported as Unit.
                return (d == CoroutineSingletons.COROUTINE_SUSPENDED) ? d : Unit.INSTANCE;
            }
            default: {
                final Object d2 = ScrollHelper.animateBy((ListHolder)source, n, continuation);
                return (d2 == CoroutineSingletons.COROUTINE_SUSPENDED) ? d2 : Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object scrollToItem(final int n, final Continuation continuation) {
        switch (kind) {
            case 0: {
                final ApiClient state = (ApiClient)source;
                // Runs an ItemScrollBlock aimed at index n under Default priority, passing 0 as
                // the block's third argument.
                final Object b = state.scroll(ScrollPriority.Default, new ItemScrollBlock(state, n, 0, null), continuation);
                final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                Object o = b;
                // Turns any completed result into Unit; the return line repeats the same test, so
                // the method yields only COROUTINE_SUSPENDED or Unit.
                if (b != coroutine_SUSPENDED) {
                    o = Unit.INSTANCE;
                }
                return (o == coroutine_SUSPENDED) ? o : Unit.INSTANCE;
            }
            default: {
                final ListHolder pager = (ListHolder)source;
                // Pager counterpart: runs a PageScrollBlock aimed at n under Default priority,
                // passing 0.0F as its second argument.
                final Object b2 = pager.scroll(ScrollPriority.Default, new PageScrollBlock(pager, 0.0F, n, null), continuation);
                final CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Object o2 = b2;
                if (b2 != coroutine_SUSPENDED2) {
                    o2 = Unit.INSTANCE;
                }
                return (o2 == coroutine_SUSPENDED2) ? o2 : Unit.INSTANCE;
            }
        }
    }
}
