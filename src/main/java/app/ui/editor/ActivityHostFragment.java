/*
 * Base fragment that drives an empty-state view found under android.R.id.empty. The view starts in
 * the loading type, and its type changes are passed to a shared button setup. Whether the view was
 * showing is written to the saved state and shown again on recreation. Showing the empty view also
 * makes the activity rebuild its menu, and subclasses extend showEmptyView to hide their own
 * content.
 */
package app.ui.editor;

import android.os.Bundle;
import android.view.View;

import app.analytics.OcularSource;
import app.startup.EmptyStateHost;
import app.ui.actions.EndReasonUtil;

import com.pelnono.analytics.model.OcularContext;
import com.pelnono.apps.android.widget.EmptyView;

public abstract class ActivityHostFragment extends androidx.fragment.app.Fragment implements EmptyStateHost, OcularSource {
    public EmptyView emptyView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout must contain a view with android.R.id.empty, or the next line fails with a
        // NullPointerException.
        this.emptyView = (EmptyView) view.findViewById(android.R.id.empty);
        this.emptyView.setType(EmptyView.Type.LOADING);
        this.emptyView.setOnTypeChangeListener(this);
    }

    @Override
    public void onTypeChanged(EmptyView.Type type) {
        EndReasonUtil.setupEmptyButton(this, type);
    }

    @Override
    public EmptyView getEmptyView() {
        return this.emptyView;
    }

    @Override
    public boolean isEmptyViewShown() {
        // A null view, before C0 runs, counts as not shown.
        return this.emptyView != null && this.emptyView.getVisibility() == View.VISIBLE;
    }

    @Override
    public final OcularContext getOcularContext() {
        // The analytics context is built from the string form of getOcularEvents(), so its content
        // depends on what the subclass returns there.
        return new OcularContext(getOcularEvents().toString());
    }

    @Override
    public EmptyView.Type getErrorType() {
        return EmptyView.Type.INTERNAL_ERROR;
    }

    @Override
    public void showEmptyView() {
        this.emptyView.setVisibility(View.VISIBLE);
        requireActivity().invalidateMenu();
    }

    @Override
    public EmptyView.Type getErrorEmptyType() {
        return EmptyView.Type.EMPTY_NONE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A bundle without the key reads as false and leaves the empty view as it is.
        if (savedInstanceState != null && savedInstanceState.getBoolean("state:is_empty_view_shown", false)) {
            showEmptyView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads the live visibility at save time, and onActivityCreated reads it back on
        // recreation.
        outState.putBoolean("state:is_empty_view_shown", isEmptyViewShown());
    }
}
