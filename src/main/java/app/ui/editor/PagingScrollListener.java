/*
 * Watches a BaseRecyclerFragment2's list and, each time scrolling goes idle, decides whether to
 * report the end of the list and which page of 25 is showing. It remembers the last item count,
 * whether the list was at the end, and the last page reported, so repeated idle states do not
 * repeat the same callbacks. Reaching the bottom while scrolling posts stopScroll, which brings
 * the list to idle so these checks run.
 */
package app.ui.editor;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.LogCategory;
import app.threaddetail2.Logger;
import app.ui.cursor.BaseListAdapter;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public int lastItemCount = 0;
    public int lastPage = -1;
    public final Runnable endRunnable;
    public final BaseRecyclerFragment2 owner;
    public boolean wasAtEnd = false;

    public PagingScrollListener(BaseRecyclerFragment2 owner2) {
        this.owner = owner2;
        RecyclerView recyclerView = owner2.recyclerView;
        // The fragment's RecyclerView must already have a LinearLayoutManager, so this listener is
        // built after the layout manager is set.
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.endRunnable = recyclerView::stopScroll; // settles a fling that reached the end, so the idle check below runs
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1)) {
            recyclerView.post(this.endRunnable);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        // Every check waits until scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager lm = this.layoutManager;
            int totalItemCount = lm.getItemCount();
            int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
            Logger.log(LogCategory.LEGACY_JAVA, "LinearLayoutRecyclerViewFragment", "firstVisibleItemPosition = " + firstVisibleItemPosition,
                    null);
            BaseRecyclerFragment2 fragment = this.owner;
            // The list is at the end when the visible children plus the first visible position
            // cover every item. For example, 10 children starting at position 40 of 50 items gives
            // 50 >= 50.
            boolean isAtEnd = lm.getChildCount() + firstVisibleItemPosition >= totalItemCount;
            boolean isPageChangeEnabled = fragment.pageChangeEnabled;
            // The end is reported when the list arrives there, or again while it stays there if
            // more items have loaded since the last idle check.
            if (fragment.endReachedEnabled && (!this.wasAtEnd || totalItemCount > this.lastItemCount) && isAtEnd) {
                if (isPageChangeEnabled) {
                    BaseListAdapter adapter = fragment.getRecyclerViewAdapter();
                    // Items are paged in blocks of 25.
                    int page = adapter.adjustSpan(lm.findLastVisibleItemPosition()) / 25;
                    // The page here comes from the last visible row and is compared with lastPage
                    // without updating it. Only the block below records lastPage.
                    if (this.lastPage != page) {
                        int firstPosition = adapter.adjustPosition(page * 25);
                        Logger.log(LogCategory.LEGACY_JAVA, "LinearLayoutRecyclerViewFragment",
                                "onPageChanged() when onEndReached() page = " + page + " firstPosition = " + firstPosition,
                                null);
                        fragment.onPageChanged(view, page, firstPosition);
                    }
                }
                Logger.log(LogCategory.LEGACY_JAVA, "LinearLayoutRecyclerViewFragment", "onEndReached()", null);
                fragment.onEndReached(view);
            }
            // Saved after the end check, so the next idle state compares against this one.
            this.lastItemCount = totalItemCount;
            this.wasAtEnd = isAtEnd;
            if (isPageChangeEnabled) {
                BaseListAdapter adapter2 = fragment.getRecyclerViewAdapter();
                // The page comes from the first visible row, and a negative mapped position skips
                // the report.
                int position = adapter2.adjustSpan(firstVisibleItemPosition);
                if (position >= 0) {
                    int page2 = position / 25;
                    if (this.lastPage != page2) {
                        int firstPosition2 = adapter2.adjustPosition(page2 * 25);
                        Logger.log(LogCategory.LEGACY_JAVA, "LinearLayoutRecyclerViewFragment",
                                "onPageChanged() page = " + page2 + " firstPosition = " + firstPosition2, null);
                        fragment.onPageChanged(view, page2, firstPosition2);
                        // Recording the page stops it from being reported again until the first
                        // visible row moves into another block of 25.
                        this.lastPage = page2;
                    }
                }
            }
        }
    }
}
