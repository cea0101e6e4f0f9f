package com.pelnono.apps.android.widget.layoutmanager;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A linear layout manager whose scrolling is off until scrollingEnabled is set.
 */
public class HorizontalLinearLayoutManager extends LinearLayoutManager {
    public boolean scrollingEnabled;

    public HorizontalLinearLayoutManager(int orientation) {
        super(orientation);
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public final boolean e() {
        if (this.scrollingEnabled) {
            return super.e();
        }
        return false;
    }
}
