/*
 * Puts a RecyclerView found under android.R.id.list alongside the empty-state view. showEmptyView
 * hides the list and showRecyclerView hides the empty view. The layout manager comes from the
 * subclass's createLayoutManager. A ScrollToStartAdapterDataObserver is moved onto whichever
 * adapter is set and removed when the view is destroyed.
 */
package app.ui.editor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.LogCategory;
import app.threaddetail2.Logger;
import app.ui.cursor.BaseListAdapter;
import app.ui.observer.ScrollToStartAdapterDataObserver;

import com.pelnono.apps.android.widget.EmptyView;

public abstract class RecyclerViewFragment<RV extends RecyclerView, LM extends RecyclerView.LayoutManager, A extends BaseListAdapter> extends ActivityHostFragment {
    public A recyclerAdapter;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ScrollToStartAdapterDataObserver adapterObserver;

    public abstract RecyclerView.LayoutManager createLayoutManager(Context context);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = (RecyclerView) view.findViewById(android.R.id.list);
        // The observer is created before any adapter exists, and setRecyclerAdapter registers it
        // later.
        this.adapterObserver = new ScrollToStartAdapterDataObserver(this, 3);
        this.layoutManager = createLayoutManager(this.recyclerView.getContext());
        this.recyclerView.setLayoutManager(this.layoutManager);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        RecyclerView.Adapter<?> adapter = this.recyclerView.getAdapter();
        // After state is restored, an attached adapter with no items brings the empty view back
        // up.
        if (adapter != null && adapter.getItemCount() == 0) {
            showEmptyView();
        }
    }

    public final BaseListAdapter getRecyclerViewAdapter() {
        // Returns null before onViewCreated has found the list, logging the case instead of
        // throwing.
        if (this.recyclerView == null) {
            Logger.log(LogCategory.LEGACY_JAVA, "RecyclerViewFragment", "getRecyclerViewAdapter() mRecyclerView is NULL.");
            return null;
        }
        // The cast requires that any attached adapter is a BaseListAdapter.
        return (BaseListAdapter) this.recyclerView.getAdapter();
    }

    public void showRecyclerView() {
        this.emptyView.setVisibility(View.GONE);
        requireActivity().invalidateMenu();
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    public final void setRecyclerAdapter(BaseListAdapter adapter) {
        RecyclerView.Adapter<?> existingAdapter = this.recyclerView.getAdapter();
        // Detaching the observer from the old adapter first keeps it registered on the current
        // adapter only.
        if (existingAdapter != null) {
            existingAdapter.unregisterAdapterDataObserver(this.adapterObserver);
        }
        this.recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.adapterObserver);
            // A new adapter with no items counts as still loading, so the empty view shows the
            // loading type.
            if (adapter.getItemCount() == 0) {
                this.emptyView.setType(EmptyView.Type.LOADING);
                showEmptyView();
            }
        }
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Showing the empty view always hides the list. showRecyclerView does the
        // reverse.
        this.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the observer before the base teardown runs.
        RecyclerView.Adapter<?> adapter2 = this.recyclerView.getAdapter();
        if (adapter2 != null) {
            adapter2.unregisterAdapterDataObserver(this.adapterObserver);
        }
        super.onDestroyView();
    }
}
