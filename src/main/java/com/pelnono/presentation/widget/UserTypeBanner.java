/*
 * Card that inflates its own row layout and shows or hides a second half, the description and the
 * rightmost button, each time the first half's foreground is tapped. Each toggle flips
 * isSecondHalfVisible and turns the arrow. With animation enabled the change runs as a delayed
 * transition through a cloned ConstraintSet; otherwise the views are set directly.
 */
package com.pelnono.presentation.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import app.model.UserTypeBannerDisplayType;
import app.ui.shimmer.ShimmerView;

import com.tippingcanoe.hukd.R;

public class UserTypeBanner extends ConstraintLayout implements ShimmerView {

    public final TextView titleView;

    public final TextView descriptionView;

    public final Button rightmostButton;

    public final View arrowView;

    public final AnimatorListenerAdapter animationListener;

    public boolean isAnimationEnabled;

    /**
     * Starts false, and the constructor never applies it to the views, so the starting visibility
     * comes from the layout file.
     */
    public boolean isSecondHalfVisible;

    public UserTypeBanner(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // Inflates into this view itself, so the findViewById calls below only work after this.
        inflate(getContext(), R.layout.row_user_type_banner, this);

        setBackgroundResource(R.drawable.bg_non_elevated_card);

        titleView = findViewById(R.id.user_type_banner_title);
        descriptionView = findViewById(R.id.user_type_banner_description);
        rightmostButton = findViewById(R.id.user_type_banner_rightmost_button);
        arrowView = findViewById(R.id.user_type_banner_arrow);

        // Each toggle turns the arrow by another 180; once a turn ends the angle is brought back into 0-360, the
        // values the non-animated toggle sets.
        animationListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                arrowView.setRotation(arrowView.getRotation() % 360);
            }
        };

        final View firstHalfViewForeground = findViewById(R.id.user_type_banner_first_half_foreground);

        firstHalfViewForeground.setOnClickListener(view -> toggleSecondHalfVisibility(this));
    }

    public void setRightmostButtonOnClickListener(final OnClickListener onClickListener) {
        rightmostButton.setOnClickListener(onClickListener);
    }

    public void setOnUserTypeBannerRightmostButtonClickListener(final OnClickListener buttonClickListener) {
    }

    public void setAnimationEnabled(final boolean enabled) {
        isAnimationEnabled = enabled;
    }

    public static void toggleSecondHalfVisibility(final UserTypeBanner userTypeBanner) {
        userTypeBanner.setSecondHalfVisibility(!userTypeBanner.isSecondHalfVisible);
    }

    private void setSecondHalfVisibility(final boolean visible) {
        isSecondHalfVisible = visible;
        final int rotationAngle = 180;

        if (isAnimationEnabled) {
            final int visibility = visible ? View.VISIBLE : View.GONE;

            // Must run before the constraints are applied so the transition captures the start
            // state, and null selects the default transition.
            TransitionManager.beginDelayedTransition(this, null);

            // rotationBy adds 180 to the current angle, so the arrow keeps turning one way: 0 to
            // 180, then 180 to 360, which the listener brings back to 0.
            arrowView.animate().rotationBy(rotationAngle).setListener(animationListener).start();

            final ConstraintSet constraintSet = new ConstraintSet();

            // The clone copies the current constraints, so applying the set changes only the two
            // visibilities.
            constraintSet.clone(this);

            constraintSet.getConstraint(R.id.user_type_banner_description).propertySet.visibility = visibility;

            if (!UserTypeBannerDisplayType.SIMPLE.equals(null)) {
                constraintSet.getConstraint(R.id.user_type_banner_rightmost_button).propertySet.visibility = visibility;
            }

            constraintSet.applyTo(this);
        } else {
            final int visibility = visible ? VISIBLE : GONE;
            // Sets an absolute 180 or 0 rather than adding, which matches the angle the animation
            // listener leaves behind.
            arrowView.setRotation(visible ? rotationAngle : 0.0F);
            descriptionView.setVisibility(visibility);

            if (!UserTypeBannerDisplayType.SIMPLE.equals(null)) {
                rightmostButton.setVisibility(visibility);
            }
        }
    }

    @Override
    public final void applyShimmer() {
        titleView.setVisibility(VISIBLE);
    }

    @Override
    public final void removeShimmer() {
        // INVISIBLE hides the title but keeps its space in the layout, unlike GONE.
        titleView.setVisibility(INVISIBLE);
    }
}
