/*
 * Lets an AppBarLayout stop intercepting touches while the mention suggestion overlay is visible,
 * and lets it collapse only for scrolls that come from the content view. layoutDependsOn registers
 * the overlay as a dependency. CoordinatorLayout then calls onDependentViewChanged whenever the
 * overlay changes, which copies its visibility into mInterceptTouchEvent. onInterceptTouchEvent
 * reads that flag before deferring to AppBarLayout.Behavior.
 */
package com.pelnono.apps.android.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.tippingcanoe.hukd.R;

public class DiscussionFeedbackAppBarLayoutBehavior extends AppBarLayout.Behavior {
    private boolean mInterceptTouchEvent;

    public DiscussionFeedbackAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, AppBarLayout child, View dependency) {
        return dependency.getId() == R.id.user_mention_suggestions_overlay;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, AppBarLayout child, View dependency) {
        if (dependency.getId() == R.id.user_mention_suggestions_overlay) {
            // Any other visibility than VISIBLE (invisible or gone) turns interception
            // back on.
            this.mInterceptTouchEvent = dependency.getVisibility() == View.VISIBLE;
            // Returning false tells CoordinatorLayout that the app bar itself was not moved or
            // resized.
            return false;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // A true flag means the overlay is showing; returning false keeps the app bar behavior
        // from taking over the gesture, so the touch goes on to the views under it.
        if (this.mInterceptTouchEvent) {
            return false;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View directTargetChild, View target, int nestedScrollAxes) {
        // Only nested scrolls whose direct target child has the id content can start, so other
        // scrolling children never drag the app bar.
        return directTargetChild.getId() == R.id.content && super.onStartNestedScroll(coordinatorLayout, abl, directTargetChild, target, nestedScrollAxes);
    }
}
