package app.startup;

import com.pelnono.apps.android.widget.EmptyView;

/**
 * A screen that shows an empty view in place of its content (no data, an error, offline), for
 * the error handling that picks the view's type and its button.
 */
public interface EmptyStateHost {
    void setEmptyViewType(EmptyView.Type type);

    EmptyView getEmptyView();

    boolean isEmptyViewShown();

    /** The type shown for an error the screen has no better type for. */
    EmptyView.Type getErrorType();

    /** The type shown when the error's own type cannot be used. */
    EmptyView.Type getFallbackErrorType();

    void showEmptyView();
}
