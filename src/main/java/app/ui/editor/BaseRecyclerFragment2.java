package app.ui.editor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.RecyclerAdapterBase;
import app.state.Collapsible;
import app.ui.cursor.BaseListAdapter;

import java.util.ArrayList;

/**
 * Vertical linear list that pages in blocks of 25 through PagingScrollListener and restores its
 * scroll position from saved state.
 */
public abstract class BaseRecyclerFragment2<RV extends RecyclerView, A extends BaseListAdapter> extends RecyclerViewFragment<RV, LinearLayoutManager, A> implements Collapsible {
    public boolean endReachedEnabled = true;
    public boolean pageChangeEnabled = true;
    public PagingScrollListener scrollListener;
    public int savedPosition = -1;
    public int savedPositionOffset = 0;

    public abstract void onEndReached(RecyclerView recyclerView);

    public abstract void onPageChanged(RecyclerView recyclerView, int page, int firstPosition);

    @Override
    public void C0(View view, Bundle savedInstanceState) {
        super.C0(view, savedInstanceState);
        // Must follow super.C0 so that recyclerView and its layout manager exist when the
        // listener's constructor reads them.
        this.scrollListener = new PagingScrollListener(this);
        this.recyclerView.j(this.scrollListener);
    }

    @Override
    public final boolean isContentFitting() {
        return ((LinearLayoutManager) this.layoutManager).U0() == 0 && ((LinearLayoutManager) this.layoutManager).V0() == 0;
    }

    /**
     * A saved position is applied only when the adapter has more items than that position. After
     * use it is reset to -1 and 0. Otherwise it stays pending, so a later call with more items can
     * still apply it.
     */
    public final void restorePendingPosition() {
        RecyclerAdapterBase adapter = this.recyclerView.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            if (itemCount > 0) {
                int position = this.savedPosition;
                // -1 means nothing is pending.
                if (position != -1 && position < itemCount) {
                    ((LinearLayoutManager) this.layoutManager).k1(position, this.savedPositionOffset);
                    this.savedPosition = -1;
                    this.savedPositionOffset = 0;
                }
            }
        }
    }

    public final void scrollToTop() {
        int topItemCount = 10;
        if (((LinearLayoutManager) this.layoutManager).U0() > topItemCount) {
            ((LinearLayoutManager) this.layoutManager).x0(topItemCount);
        }
        this.recyclerView.k0(0);
    }

    @Override
    public void collapse() {
        scrollToTop();
    }

    @Override
    public final boolean isAtTop() {
        View firstCompletelyVisibleView = ((LinearLayoutManager) this.layoutManager).X0(0, ((LinearLayoutManager) this.layoutManager).w(), true, false);
        // A null view maps to -1, so an empty list is never reported as being at the top.
        return (firstCompletelyVisibleView == null ? -1 : androidx.recyclerview.widget.b_2.M(firstCompletelyVisibleView)) == 0;
    }

    @Override
    public final androidx.recyclerview.widget.b_2 createLayoutManager(Context context) {
        return new LinearLayoutManager(1);
    }

    @Override
    public void m0(Bundle savedInstanceState) {
        super.m0(savedInstanceState);
        if (savedInstanceState != null) {
            // The defaults -1 and 0 mean nothing is pending when the keys are absent.
            this.savedPosition = savedInstanceState.getInt("state:saved_position", -1);
            this.savedPositionOffset = savedInstanceState.getInt("state:saved_position_offset", 0);
        }
    }

    @Override
    public void z0(Bundle outState) {
        super.z0(outState);
        int position = ((LinearLayoutManager) this.layoutManager).U0();
        // Nothing is saved for -1, so a later restore sees the -1 default and applies no position.
        if (position != -1) {
            outState.putInt("state:saved_position", position);
            View view = ((LinearLayoutManager) this.layoutManager).r(position);
            int offset = 0;
            // When u is set, the offset runs from the list's padded bottom edge to the view's
            // bottom. Otherwise it runs from the padded top to the view's top. Example: list top
            // 0, top padding 8, view top 40 gives offset 32.
            if (((LinearLayoutManager) this.layoutManager).u) {
                // A missing view counts as 0.
                int viewBottom = view != null ? view.getBottom() : 0;
                offset = (this.recyclerView.getBottom() - this.recyclerView.getPaddingBottom()) - viewBottom;
            } else {
                if (view != null) {
                    offset = view.getTop();
                }
                offset -= this.recyclerView.getTop() + this.recyclerView.getPaddingTop();
            }
            outState.putInt("state:saved_position_offset", offset);
        }
    }

    @Override
    public void t0() {
        RecyclerView recyclerView = this.recyclerView;
        PagingScrollListener pagingScrollListener = this.scrollListener;
        // The listener added with j in C0 is removed from K0, when K0 exists, before super.t0
        // runs.
        ArrayList list = recyclerView.K0;
        if (list != null) {
            list.remove(pagingScrollListener);
        }
        super.t0();
    }
}
