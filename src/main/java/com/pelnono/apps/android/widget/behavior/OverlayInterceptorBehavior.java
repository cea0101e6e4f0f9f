/*
 * Stops an AppBarLayout from intercepting touches while the mention suggestion overlay is visible
 * and otherwise keeps AppBarLayout.Behavior's handling, including its nested scrolling.
 * layoutDependsOn registers the overlay, so CoordinatorLayout calls onDependentViewChanged on each
 * change to it. That call updates mInterceptTouchEvent, which onInterceptTouchEvent then reads.
 */
package com.pelnono.apps.android.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.tippingcanoe.hukd.R;

public class OverlayInterceptorBehavior extends AppBarLayout.Behavior {
    private boolean mInterceptTouchEvent;

    public OverlayInterceptorBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View dependency) {
        return dependency.getId() == R.id.user_mention_suggestions_overlay;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View dependency) {
        if (dependency.getId() == R.id.user_mention_suggestions_overlay) {
            // The flag tracks only whether the overlay is currently shown.
            this.mInterceptTouchEvent = dependency.getVisibility() == View.VISIBLE;
            // Returning false reports that the app bar's own position and size are unchanged.
            return false;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // When the flag is set, the behavior returns false without consulting the superclass,
        // leaving the gesture to the views below.
        if (this.mInterceptTouchEvent) {
            return false;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
