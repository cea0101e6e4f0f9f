/*
 * A horizontal, non-reversed LinearLayoutManager whose horizontal scrolling stays off until
 * scrollingEnabled is set to true.
 */
package com.pelnono.apps.android.widget.layoutmanager;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

public class HorizontalLinearLayoutManager extends LinearLayoutManager {
    /**
     * Defaults to false, so a new manager refuses horizontal scrolling.
     */
    public boolean scrollingEnabled;

    public HorizontalLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public final boolean canScrollHorizontally() {
        if (this.scrollingEnabled) {
            return super.canScrollHorizontally();
        }
        return false;
    }
}
