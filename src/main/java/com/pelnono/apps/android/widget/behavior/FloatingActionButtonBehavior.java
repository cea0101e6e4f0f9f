package com.pelnono.apps.android.widget.behavior;

import fab.DefaultVisibilityListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FloatingActionButtonBehavior extends FloatingActionButton.Behavior {
    private final FloatingActionButton.OnVisibilityChangedListener mOnVisibilityChangedListener = new DefaultVisibilityListener();

    public FloatingActionButtonBehavior() {
    }

    public FloatingActionButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The superclass runs first, then the button is hidden when the target consumed downward
     * movement and shown when it consumed upward movement.
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Hide the button while scrolling down and show it again while scrolling up.
        if (dyConsumed > 0) {
            child.hide(mOnVisibilityChangedListener);
        }
        if (dyConsumed < 0) {
            child.show(mOnVisibilityChangedListener);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Two is the vertical axis flag; vertical scrolls are accepted whatever the superclass
        // decides.
        return nestedScrollAxes == 2 || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
