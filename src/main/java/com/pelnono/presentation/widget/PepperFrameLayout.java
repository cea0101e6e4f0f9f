/*
 * Frame layout whose height is capped by a pixel size read from its styled attributes. The
 * constructor stores the cap and onMeasure rewrites the height spec before the normal frame layout
 * measure runs.
 */
package com.pelnono.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tippingcanoe.hukd.R;

/**
 * Limits the measured height to a maximum size.
 */
public class PepperFrameLayout extends FrameLayout {

    /**
     * The 400 default is always overwritten in the constructor, and a missing attribute gives -1,
     * which turns the cap off.
     */
    public int maxSize = 400;

    public PepperFrameLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        final int[] attrsArray = R.styleable.PepperFrameLayout;

        final TypedArray attrs = context.obtainStyledAttributes(attributeSet, attrsArray, 0, 0);

        try {
            maxSize = attrs.getDimensionPixelSize(0, -1);
        } finally {
            attrs.recycle();
        }
    }

    @Override public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // A cap of zero or less passes the parent's spec through unchanged.
        if (maxSize > 0) {
            final int desiredHeight = maxSize;

            int height = MeasureSpec.getSize(heightMeasureSpec);
            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            // EXACTLY and AT_MOST keep their mode but shrink the size, so an EXACTLY 600 spec with
            // a 400 cap becomes EXACTLY 400. UNSPECIFIED becomes AT_MOST 400.
            switch (heightMode) {
                case MeasureSpec.EXACTLY:
                    height = MeasureSpec.makeMeasureSpec(Math.min(height, desiredHeight), MeasureSpec.EXACTLY);
                    break;
                case MeasureSpec.AT_MOST:
                    height = MeasureSpec.makeMeasureSpec(Math.min(height, desiredHeight), MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    height = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.AT_MOST);
                    break;
            }

            super.onMeasure(widthMeasureSpec, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
