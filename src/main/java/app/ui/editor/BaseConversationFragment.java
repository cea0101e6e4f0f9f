/*
 * Adds view-pager bookkeeping on top of the paged list fragment. It tracks whether onStart has run
 * before and keeps the isInViewPager flag in the saved state across recreation.
 */
package app.ui.editor;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.cursor.CursorRecyclerAdapter;

public abstract class BaseConversationFragment<RV extends RecyclerView, A extends CursorRecyclerAdapter> extends PagedListFragment<RV, A> {
    public boolean wasVisibleInPager = false;
    public boolean hasBeenStarted = false;
    public final boolean viewPagerDisabled;
    public boolean isInViewPager;

    public BaseConversationFragment() {
        viewPagerDisabled = false;
        isInViewPager = false;
    }

    @Override
    public final void onStart() {
        // Read before the flag is set, so the checks below can tell a later start apart from the
        // first one.
        boolean started = this.hasBeenStarted;
        // On a restart inside an enabled pager, wasVisibleInPager is raised for the duration of
        // super.onStart() and cleared right after it.
        if (started && this.isInViewPager && !this.viewPagerDisabled) {
            this.wasVisibleInPager = true;
        }
        super.onStart();
        if (this.isInViewPager && this.wasVisibleInPager) {
            this.wasVisibleInPager = false;
        }
        if (!started) {
            this.hasBeenStarted = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.isInViewPager = savedInstanceState.getBoolean("state:is_in_view_pager");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("state:is_in_view_pager", this.isInViewPager);
    }
}
