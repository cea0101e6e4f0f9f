/*
 * Base for list fragments that use a LinearLayoutManager. It attaches a PagingScrollListener,
 * which calls back into onEndReached and onPageChanged. It also saves the first visible position
 * and its pixel offset so the scroll can be restored. Restoring takes two steps: onActivityCreated
 * reads the saved values, then restorePendingPosition applies them once the adapter holds that
 * many items and clears them. Collapsing scrolls back to the top.
 */
package app.ui.editor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.state.Collapsible;
import app.ui.cursor.BaseListAdapter;

import java.util.ArrayList;

public abstract class BaseRecyclerFragment2<RV extends RecyclerView, A extends BaseListAdapter> extends RecyclerViewFragment<RV, LinearLayoutManager, A> implements Collapsible {
    public boolean endReachedEnabled = true;
    public boolean pageChangeEnabled = true;
    public PagingScrollListener scrollListener;
    /**
     * A value of -1 means there is no pending position to restore.
     */
    public int savedPosition = -1;
    public int savedPositionOffset = 0;

    public abstract void onEndReached(RecyclerView recyclerView);

    public abstract void onPageChanged(RecyclerView recyclerView, int page, int firstPosition);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.scrollListener = new PagingScrollListener(this);
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    @Override
    public final boolean isContentFitting() {
        // True only when item 0 and the final item are both at least partly on screen.
        return ((LinearLayoutManager) this.layoutManager).findFirstVisibleItemPosition() == 0 && ((LinearLayoutManager) this.layoutManager).findLastVisibleItemPosition() == ((LinearLayoutManager) this.layoutManager).getItemCount() - 1;
    }

    public final void restorePendingPosition() {
        RecyclerView.Adapter<?> adapter = this.recyclerView.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            if (itemCount > 0) {
                int position = this.savedPosition;
                // A saved position at or past the current item count stays pending for a later
                // call, after more items have loaded.
                if (position != -1 && position < itemCount) {
                    ((LinearLayoutManager) this.layoutManager).scrollToPositionWithOffset(position, this.savedPositionOffset);
                    this.savedPosition = -1;
                    this.savedPositionOffset = 0;
                }
            }
        }
    }

    public final void scrollToTop() {
        int topItemCount = 10;
        // When far down the list, it jumps to item 10 first so the smooth scroll only animates the
        // last stretch. For example, from item 200 it snaps to item 10 and then glides to 0.
        if (((LinearLayoutManager) this.layoutManager).findFirstVisibleItemPosition() > topItemCount) {
            ((LinearLayoutManager) this.layoutManager).scrollToPosition(topItemCount);
        }
        this.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void collapse() {
        scrollToTop();
    }

    @Override
    public final boolean isAtTop() {
        int firstCompletelyVisiblePosition = ((LinearLayoutManager) this.layoutManager).findFirstCompletelyVisibleItemPosition();
        return firstCompletelyVisiblePosition == 0;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            this.savedPosition = savedInstanceState.getInt("state:saved_position", -1);
            this.savedPositionOffset = savedInstanceState.getInt("state:saved_position_offset", 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int position = ((LinearLayoutManager) this.layoutManager).findFirstVisibleItemPosition();
        // Nothing is saved when no item is visible, so a restore falls back to -1 and 0.
        if (position != -1) {
            outState.putInt("state:saved_position", position);
            View view = ((LinearLayoutManager) this.layoutManager).findViewByPosition(position);
            int offset = 0;
            // In a reversed layout, the offset is the gap from the view's bottom to the list's
            // inner bottom edge. Otherwise it is the view's top minus the top padding: for
            // example, a top of 40 with padding 16 saves 24.
            if (((LinearLayoutManager) this.layoutManager).getReverseLayout()) {
                int viewBottom = view != null ? view.getBottom() : 0;
                offset = (this.recyclerView.getHeight() - this.recyclerView.getPaddingBottom()) - viewBottom;
            } else {
                if (view != null) {
                    offset = view.getTop();
                }
                offset -= this.recyclerView.getPaddingTop();
            }
            outState.putInt("state:saved_position_offset", offset);
        }
    }

    @Override
    public void onDestroyView() {
        RecyclerView recyclerView = this.recyclerView;
        PagingScrollListener pagingScrollListener = this.scrollListener;
        // Removes the listener added in onViewCreated before the base class tears down the view.
        recyclerView.removeOnScrollListener(pagingScrollListener);
        super.onDestroyView();
    }
}
