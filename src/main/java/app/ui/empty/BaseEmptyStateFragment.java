/*
 * Base for preference-list screens that switch between their RecyclerView and an EmptyView.
 * onViewCreated finds the empty view and restores its type and visibility from the saved bundle,
 * or starts it in LOADING, and onSaveInstanceState writes the same two keys back. showEmptyView
 * and showContent always set the two views to opposite visibility. Type changes go to
 * EndReasonUtil, and subclasses supply the preferences, the grid choice and the divider choice.
 */
package app.ui.empty;

import app.ui.actions.EndReasonUtil;


import divider.decoration.SpacingDecoration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.analytics.model.OcularContext;
import com.pelnono.apps.android.widget.EmptyView;
import com.pelnono.apps.android.widget.EmptyStateCapable;

import app.analytics.OcularSource;
import app.startup.EmptyStateHost;

import androidx.preference.PreferenceFragmentCompat;

import androidx.core.os.BundleCompat;

public abstract class BaseEmptyStateFragment extends PreferenceFragmentCompat implements
    EmptyStateCapable, EmptyStateHost, OcularSource {

  public EmptyView emptyView;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Requires a view with id android.R.id.empty in the layout; if it is absent, the next line
    // throws a NullPointerException.
    emptyView = view.findViewById(android.R.id.empty);
    emptyView.setOnTypeChangeListener(this);

    // Restores only when a type was saved. Visibility then comes from the matching boolean, which
    // getBoolean reads as false when absent, so the list is shown.
    if (savedInstanceState != null &&
        BundleCompat.getParcelable(savedInstanceState, "empty_view_type", EmptyView.Type.class) != null) {
      emptyView.setType(BundleCompat.getParcelable(savedInstanceState, "empty_view_type", EmptyView.Type.class));

      if (savedInstanceState.getBoolean("is_empty_view_visible")) {
        showEmptyView();
      } else {
        showContent();
      }
    } else {
      // Fresh start or no saved type: the loading state is shown and visibility is left as the
      // layout set it.
      emptyView.setType(EmptyView.Type.LOADING);
    }

    // Reset the refresher and have the list lay out its item decorations again.
    // Clears the list's own divider (height 0, no drawable); the spacing decoration below draws
    // the gaps.
    setDivider(null);
  }

  @Override
  public final void onTypeChanged(EmptyView.Type newType) {
    EndReasonUtil.setupEmptyButton(this, newType);
  }

  @Override
  public final EmptyView getEmptyView() {
    return emptyView;
  }

  @Override
  public final boolean isEmptyViewShown() {
    // INVISIBLE and GONE both count as not shown.
    return emptyView.getVisibility() == View.VISIBLE;
  }

  @Override
  public OcularContext getOcularContext() {
    // Delegates to the host activity, which must implement OcularSource or the cast throws
    // ClassCastException.
    return ((OcularSource) requireActivity()).getOcularContext();
  }

  @Override
  public final RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    RecyclerView recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState);
    // Runs while the view is being created, before onViewCreated, so isGridLayout and
    // shouldShowDividers must not depend on emptyView.
    recyclerView.addItemDecoration(new SpacingDecoration(getContext(), isGridLayout(), shouldShowDividers()));
    return recyclerView;
  }

  @Override
  public EmptyView.Type getErrorType() {
    return EmptyView.Type.EMPTY_NONE;
  }

  @Override
  public final void showEmptyView() {
    emptyView.setVisibility(View.VISIBLE);
    getListView().setVisibility(View.GONE);
  }

  public final void showContent() {
    emptyView.setVisibility(View.GONE);
    getListView().setVisibility(View.VISIBLE);
  }

  public boolean shouldShowDividers() {
    return false;
  }

  @Override
  public EmptyView.Type getErrorEmptyType() {
    return EmptyView.Type.EMPTY_NONE;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // emptyView is null if no view was ever created; then nothing is saved, and the next
    // onViewCreated starts in LOADING.
    View view = emptyView;
    if (view != null) {
      outState.putBoolean("is_empty_view_visible", view.getVisibility() == View.VISIBLE);
      outState.putParcelable("empty_view_type", emptyView.getType());
    }
  }

  public abstract boolean isGridLayout();

  public abstract void addPreferences();

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    // The whole hierarchy is built by the subclass; rootKey is not used.
    addPreferences();
  }
}
