package com.pelnono.apps.android.widget;

/**
 * Callback for objects that are told when an EmptyView.Type changes.
 */
public interface EmptyStateCapable {

    void onTypeChanged(EmptyView.Type type);
}
