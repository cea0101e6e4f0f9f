package com.pelnono.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.TransitionManager;

import app.animation.RotationAnimationListener;
import app.listeners.ButtonClickListener;
import app.model.UserType;
import app.ui.adapters.SecondHalfClickListener;
import app.ui.shimmer.ShimmerView;

import com.tippingcanoe.hukd.R;

import m1.n_2;

/**
 * Collapsible banner: tapping the first half toggles the description and the button and rotates
 * the arrow.
 */
public class UserTypeBanner extends ConstraintLayout implements ShimmerView {

    public final TextView titleView;

    public final TextView descriptionView;

    public final Button rightmostButton;

    public final View arrowView;

    public final RotationAnimationListener animationListener;

    public boolean isAnimationEnabled;

    public boolean isSecondHalfVisible;

    public UserTypeBanner(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // Inflating must happen before the findViewById calls below, or they return null.
        inflate(getContext(), R.layout.row_user_type_banner, this);

        setBackgroundResource(R.drawable.bg_non_elevated_card);

        titleView = findViewById(R.id.user_type_banner_title);
        descriptionView = findViewById(R.id.user_type_banner_description);
        rightmostButton = findViewById(R.id.user_type_banner_rightmost_button);
        arrowView = findViewById(R.id.user_type_banner_arrow);

        animationListener = new RotationAnimationListener(this, 1);

        final View firstHalfViewForeground = findViewById(R.id.user_type_banner_first_half_foreground);

        firstHalfViewForeground.setOnClickListener(new SecondHalfClickListener(this, 12));
    }

    public void setRightmostButtonOnClickListener(final OnClickListener onClickListener) {
        rightmostButton.setOnClickListener(onClickListener);
    }

    /**
     * Empty body; the listener passed in is ignored.
     */
    public void setOnUserTypeBannerRightmostButtonClickListener(final ButtonClickListener buttonClickListener) {
    }

    public void setAnimationEnabled(final boolean enabled) {
        isAnimationEnabled = enabled;
    }

    public static void toggleSecondHalfVisibility(final UserTypeBanner userTypeBanner) {
        userTypeBanner.setSecondHalfVisibility(!userTypeBanner.isSecondHalfVisible);
    }

    /**
     * With animation on, a delayed transition and a ConstraintSet apply the visibility change and
     * the arrow rotates by 180 from wherever it is. With animation off, the views are set directly
     * and the rotation is fixed at 0 or 180.
     */
    private void setSecondHalfVisibility(final boolean visible) {
        isSecondHalfVisible = visible;
        final int rotationAngle = 180;

        if (isAnimationEnabled) {
            final int visibility = visible ? View.VISIBLE : View.GONE;

            // Must run before the constraints change so the transition captures the starting
            // layout.
            TransitionManager.beginDelayedTransition(this, null);

            arrowView.animate().rotationBy(rotationAngle).setListener(animationListener).start();

            final n_2 constraintSet = new n_2();

            constraintSet.e(this);

            constraintSet.h(R.id.user_type_banner_description).c.b = visibility;

            // Compares against null, so this condition is always true and the button always
            // follows the visibility.
            if (!UserType.SIMPLE.equals(null)) {
                constraintSet.h(R.id.user_type_banner_rightmost_button).c.b = visibility;
            }

            // Applies the cloned-and-edited constraints back to this layout.
            constraintSet.b(this);
        } else {
            final int visibility = visible ? VISIBLE : GONE;
            arrowView.setRotation(visible ? rotationAngle : 0.0F);
            descriptionView.setVisibility(visibility);

            if (!UserType.SIMPLE.equals(null)) {
                rightmostButton.setVisibility(visibility);
            }
        }
    }

    /**
     * Shimmer state: the title is visible while shimmering and hidden once removeShimmer runs.
     */
    @Override
    public final void applyShimmer() {
        titleView.setVisibility(VISIBLE);
    }

    @Override
    public final void removeShimmer() {
        titleView.setVisibility(INVISIBLE);
    }
}
