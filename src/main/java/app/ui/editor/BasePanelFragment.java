/*
 * Adds pull-to-refresh to a list fragment. The swipe gesture, the empty view's reload action and
 * tab reselection all lead to refreshData. When there are items, it shows the refresh spinner and,
 * if paging is on, reports the current page of 25. When there are none, it sets the empty view
 * back to its loading type. The swipe gesture starts enabled only if the empty view is hidden, and
 * the spinner runs until stopRefreshing is called.
 */
package app.ui.editor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.logging.LogCategory;
import app.analytics.AnalyticsScreen;
import app.state.ExplorationSelectionListener;
import app.threaddetail2.Logger;
import app.ui.cursor.BaseListAdapter;
import app.ui.cursor.CursorRecyclerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import androidx.core.content.ContextCompat;
import app.ui.widget.VisibilityChangedListener;

import com.pelnono.apps.android.widget.EmptyView;

public abstract class BasePanelFragment<RV extends RecyclerView, A extends CursorRecyclerAdapter> extends LoaderBaseFragment<RV, A> implements OnRefreshListener, VisibilityChangedListener, AnalyticsScreen, ExplorationSelectionListener {
    public SwipeRefreshLayout swipeRefreshLayout;

    // Called by the empty view's refresh button (ActionClickListener 3/4).
    public final void onReloadRequested() {
        refreshData();
    }

    @Override
    public final void onRefresh() {
        refreshData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain a SwipeRefreshLayout with id swipe_container, otherwise view
        // creation stops with the exception below.
        this.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(com.tippingcanoe.hukd.R.id.swipe_container);
        if (this.swipeRefreshLayout == null) {
            throw new RuntimeException("Your content must have a androidx.swiperefreshlayout.widget.SwipeRefreshLayout whose id attribute is 'R.id.swipe_container'");
        }
        Context context = getContext();
        this.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(context,
                com.tippingcanoe.hukd.R.color.swipeRefreshLayoutBackground));
        this.swipeRefreshLayout.setColorSchemeColors(new int[]{ContextCompat.getColor(context,
                com.tippingcanoe.hukd.R.color.swipeRefreshLayoutProgress)});
        this.swipeRefreshLayout.setOnRefreshListener(this);
        // Registering this fragment lets it react when the empty view's visibility changes after
        // setup.
        this.emptyView.setOnVisibilityChangedListener(this);
        this.swipeRefreshLayout.setEnabled(this.emptyView.getVisibility() != View.VISIBLE);
    }

    public void refreshData() {
        // Covers calls that arrive before onViewCreated has set the empty view.
        if (this.emptyView == null) {
            Logger.log(LogCategory.LEGACY_JAVA, "SwipeRfrshLayoutFrgmt", "refreshData() mEmptyView is NULL.");
            return;
        }
        BaseListAdapter adapter = getRecyclerViewAdapter();
        // A null or empty adapter has nothing to refresh in place, so the empty view goes to its
        // loading type instead.
        if (adapter != null && adapter.getItemCount() != 0) {
            this.swipeRefreshLayout.setRefreshing(true);
            if (this.pageChangeEnabled) {
                // Casts to LinearLayoutManager, so the layout manager must be linear here. The
                // first visible row, mapped through adjustSpan, picks the page of 25. For example,
                // position 60 gives page 2 and first position 50, which adjustPosition then maps
                // back to an adapter position.
                int currentPosition = adapter.adjustSpan(((LinearLayoutManager) this.layoutManager).findFirstVisibleItemPosition());
                if (currentPosition >= 0) {
                    int page = currentPosition / 25;
                    int firstPosition = page * 25;
                    // Page 0 is never reported from a refresh.
                    if (page > 0) {
                        Logger.log(LogCategory.LEGACY_JAVA, "SwipeRfrshLayoutFrgmt",
                                new StringBuilder("onPageChanged() from refreshData() page = ").append(page).append(" firstPosition = ")
                                        .append(adapter.adjustPosition(firstPosition)).toString(), null);
                        onPageChanged(this.recyclerView, page, adapter.adjustPosition(firstPosition));
                    }
                }
            }
        } else {
            this.emptyView.setType(EmptyView.Type.LOADING);
        }
    }

    public final void stopRefreshing() {
        this.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onReselected() {
        refreshData();
    }
}
