/*
 * Keeps a view pinned directly above the comment input container in a CoordinatorLayout, moving it
 * whenever that container moves or resizes.
 */
package com.pelnono.apps.android.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tippingcanoe.hukd.R;

import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior;

public class MentionOverlayBehavior extends Behavior<View> {
    public MentionOverlayBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.post_comment_container;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The child's bottom edge meets the container's top: a container top of 1500 and a child
        // height of 300 give y = 1200. Returning true reports the move.
        child.setY(dependency.getTop() - child.getHeight());
        return true;
    }
}
