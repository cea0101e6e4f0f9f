package app.ui.empty;

import app.ui.actions.EndReasonUtil;

import app.fragment.EditProfileSettingsFragment;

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
import host.EmptyStateHost;

import recycler.BaseFragment;
import recycler.RecyclerRefresher;

import androidx.core.os.BundleCompat;

/**
 * Base for list fragments that swap between a RecyclerView and an EmptyView, and keep the empty
 * view's type and visibility across recreation.
 */
public abstract class BaseEmptyStateFragment extends BaseFragment implements
    EmptyStateCapable, EmptyStateHost, OcularSource {

  public EmptyView emptyView;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The layout must contain a view with android.R.id.empty; without it the next line throws.
    emptyView = view.findViewById(android.R.id.empty);
    emptyView.setOnTypeChangeListener(this);

    // The type is restored only when the saved state holds one, so a fresh start always begins in
    // LOADING.
    if (savedInstanceState != null &&
        BundleCompat.getParcelable(savedInstanceState, "empty_view_type", EmptyView.Type.class) != null) {
      emptyView.setType((EmptyView.Type) BundleCompat.getParcelable(savedInstanceState, "empty_view_type", EmptyView.Type.class));

      if (savedInstanceState.getBoolean("is_empty_view_visible")) {
        showEmptyView();
      } else {
        showContent();
      }
    } else {
      emptyView.setType(EmptyView.Type.LOADING);
    }

    // Reset the refresher and have the list lay out its item decorations again.
    RecyclerRefresher refresher = this.refresher;
    // Clears the refresher's count and current item so a recreated view does not reuse stale
    // progress.
    refresher.count = 0;
    refresher.current = null;
    RecyclerView list = refresher.fragment.recyclerView;
    // Decorations are only invalidated if some exist; doing so during layout or scroll would trip
    // the assertion below.
    if (list.mItemDecorations.size() != 0) {
      RecyclerView.LayoutManager layoutManager = list.mLayout;
      if (layoutManager != null) {
        layoutManager.assertNotInLayoutOrScroll("Cannot invalidate item decorations during a scroll or layout");
      }
      list.markItemDecorInsetsDirty();
      list.requestLayout();
    }
  }

  @Override
  public final void onEmptyTypeChanged(EmptyView.Type newType) {
    EndReasonUtil.setupEmptyButton(this, newType);
  }

  @Override
  public final EmptyView getEmptyView() {
    return emptyView;
  }

  @Override
  public final boolean isEmptyViewVisible() {
    return emptyView.getVisibility() == View.VISIBLE;
  }

  @Override
  public OcularContext getOcularContext() {
    return getOcularHost().getOcularContext();
  }

  @Override
  public final RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    RecyclerView recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState);
    // Every list gets the spacing decoration; grid mode and dividers come from the subclass hooks.
    recyclerView.addItemDecoration(new SpacingDecoration(getContext(), isGridLayout(), shouldShowDividers()));
    return recyclerView;
  }

  @Override
  public EmptyView.Type getEmptyType() {
    return EmptyView.Type.EMPTY_NONE;
  }

  @Override
  public final void showEmptyView() {
    emptyView.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
  }

  public final void showContent() {
    emptyView.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
  }

  public boolean shouldShowDividers() {
    // Only EditProfileSettingsFragment draws dividers unless a subclass overrides this.
    return this instanceof EditProfileSettingsFragment;
  }

  @Override
  public EmptyView.Type getDefaultEmptyType() {
    return EmptyView.Type.EMPTY_NONE;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // The view can be null when state is saved before onViewCreated ran, so nothing is written
    // then.
    View view = emptyView;
    if (view != null) {
      outState.putBoolean("is_empty_view_visible", view.getVisibility() == View.VISIBLE);
      outState.putParcelable("empty_view_type", emptyView.getType());
    }
  }

  public abstract boolean isGridLayout();
}
