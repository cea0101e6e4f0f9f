/*
 * List fragment that lays its items out with a FlexboxLayoutManager, which the base class creates
 * and attaches when the view is created.
 */
package app.ui.editor;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.cursor.BaseListAdapter;

import com.google.android.flexbox.FlexboxLayoutManager;

public abstract class BaseLoaderFragment<RV extends RecyclerView, A extends BaseListAdapter> extends RecyclerViewFragment<RV, FlexboxLayoutManager, A> {
    @Override
    public final RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new FlexboxLayoutManager(context);
    }
}
