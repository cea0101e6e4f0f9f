/*
 * Lays out scrolling content below the app bar as AppBarLayout.ScrollingViewBehavior does, and
 * also reserves room at the bottom for the comment input container. Changes to
 * post_comment_container reach onDependentViewChanged, which sets the content's bottom margin.
 * Every other dependency is handled by the superclass.
 */
package com.pelnono.apps.android.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.tippingcanoe.hukd.R;

import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams;

public class ScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    public ScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.post_comment_container || super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        View findViewById;
        if (dependency.getId() != R.id.post_comment_container) {
            return super.onDependentViewChanged(parent, child, dependency);
        }
        findViewById = dependency.findViewById(R.id.post_comment_text_container);
        // Assumes the child's layout params are CoordinatorLayout ones; other params would throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams coordinatorParams = (LayoutParams) child.getLayoutParams();
        // Left, top and right margins are reset to zero. The bottom margin equals the measured
        // height of the inner text container, so a container measuring 120 px shortens the content
        // by 120 px.
        coordinatorParams.setMargins(0, 0, 0, findViewById.getMeasuredHeight());
        // setLayoutParams requests a new layout so the margin takes effect; returning true reports
        // that the child changed.
        child.setLayoutParams(coordinatorParams);
        return true;
    }
}
