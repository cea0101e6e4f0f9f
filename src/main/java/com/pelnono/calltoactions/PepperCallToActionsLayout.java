/*
 * Lays out its children in a single row, from the right edge or from the left, with a fixed gap
 * between them, and gives earlier children first claim on width. onMeasure first measures the
 * later children at zero width to learn their minimum widths and records in childOffsets the width
 * reserved after each index. It then measures every child in order with the width that remains.
 * onLayout places the measured children and stops at the first one that does not fit.
 */
package com.pelnono.calltoactions;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tippingcanoe.hukd.R;


import java.util.Vector;

public final class PepperCallToActionsLayout extends ViewGroup {
    public boolean rightAligned;
    public int childSpacing;
    /**
     * Holds one Integer per child and is rebuilt on every onMeasure; entry i is the width reserved
     * for the children after i, gaps included.
     */
    public final Vector childOffsets;

    public PepperCallToActionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.childOffsets = new Vector();
        this.rightAligned = true;

        Resources resources = context.getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.call_to_action_group_default_space_between_child);
        this.childSpacing = dimensionPixelSize;

        if (attrs != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PepperCallToActionsLayout);
            this.childSpacing = obtainStyledAttributes.getDimensionPixelSize(1, dimensionPixelSize);
            // The integer attribute sets alignment: 0 gives left, 1 gives right, and any other
            // value or no attribute keeps right alignment.
            int i = obtainStyledAttributes.getInt(0, -1);
            if (i == 0) {
                this.rightAligned = false;
            } else if (i == 1) {
                this.rightAligned = true;
            }
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Any call throws, so children are measured only by onMeasure's own passes.
     */
    @Override
    public final void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        throw new RuntimeException("you should never run this");
    }

    @Override
    public final void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        throw new RuntimeException("you should never run this");
    }

    @Override
    public final void measureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        throw new RuntimeException("you should never run this");
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int i = 0;
        int i2 = 0;
        // In right alignment, child 0 is placed rightmost and later children go leftwards: with
        // left 0, right 400, gap 8 and 48 px children, child 0 spans 344..392 and child 1 spans
        // 288..336.
        if (this.rightAligned) {
            for (int i3 = 0; i3 < childCount; i3++) {
                View childAt = getChildAt(i3);
                // Gone children take no space.
                if (childAt.getVisibility() != View.GONE) {
                    int measuredWidth = childAt.getMeasuredWidth();
                    int measuredHeight = childAt.getMeasuredHeight();
                    int i4 = right - i;
                    int i5 = i4 - measuredWidth;
                    // The first visible child whose left edge would not be positive ends the
                    // layout; it and all later children are not laid out in this pass.
                    if ((i5 - this.childSpacing) - left > 0) {
                        // Subtracting left turns parent coordinates into this view's own. Top is
                        // always 0, so children are top-aligned.
                        childAt.layout((i5 - this.childSpacing) - left, 0, (i4 - this.childSpacing) - left, measuredHeight);
                        i += this.childSpacing + measuredWidth;
                    } else {
                        return;
                    }
                }
            }
            return;
        }
        int i7 = 0;
        while (i7 < childCount) {
            View childAt2 = getChildAt(i7);
            if (childAt2.getVisibility() != View.GONE) {
                int measuredWidth2 = childAt2.getMeasuredWidth();
                int measuredHeight2 = childAt2.getMeasuredHeight();
                int i9 = i2 + measuredWidth2;
                // In left alignment, a child is placed only while its right edge plus one gap
                // stays inside the width; the first child that fails ends the layout.
                if (this.childSpacing + i9 < right - left) {
                    childAt2.layout(i2, 0, i9, measuredHeight2);
                    i2 += this.childSpacing + measuredWidth2;
                } else {
                    return;
                }
            }
            i7++;
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure supplies this view's width from the spec; the height is replaced below
        // by the tallest child's.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int childCount = getChildCount();
        Vector vector = this.childOffsets;
        vector.clear();
        for (int i = 0; i < childCount; i++) {
            vector.add(0);
        }
        // each entry holds the width needed by the children that follow it
        int i2 = this.childSpacing;
        // With no children childCount - 1 is -1, so the last entry is only set when a child exists.
        if (childCount > 0) {
            vector.set(childCount - 1, Integer.valueOf(i2));
        }
        // Walks backwards from the last child and never measures child 0 here. Each visible child
        // is measured at AT_MOST 0, its icon-only minimum, and adds its width plus a gap. Three
        // visible 48 px children with gap 8 give the entries 120, 64, 8.
        for (int i3 = 0; i3 < childCount - 1; i3++) {
            View childAt = getChildAt((childCount - 1) - i3);
            // A gone child adds nothing, so its entry repeats the running total.
            if (childAt.getVisibility() == View.GONE) {
                vector.set((childCount - 2) - i3, Integer.valueOf(i2));
            } else {
                childAt.measure(View.MeasureSpec.makeMeasureSpec(0, Integer.MIN_VALUE), heightMeasureSpec);
                i2 += childAt.getMeasuredWidth() + this.childSpacing;
                vector.set((childCount - 2) - i3, Integer.valueOf(i2));
            }
        }
        // i5 counts the width already used, starting with one leading gap.
        int i5 = this.childSpacing;
        boolean z = true;
        int i7 = 0;
        for (int i8 = 0; i8 < childCount; i8++) {
            View childAt2 = getChildAt(i8);
            if (childAt2.getVisibility() != View.GONE) {
                // Each child may take the full width minus what later children reserve minus what
                // is already used, never below zero. A width of 400 lets child 0 take up to 400 -
                // 120 - 8 = 272. Once z is false, later children get AT_MOST 0 and stay icon-only.
                int childMeasureSpec = View.MeasureSpec.makeMeasureSpec(z ? Math.max((measuredWidth - ((Number) vector.get(i8)).intValue()) - i5, 0) : 0, Integer.MIN_VALUE);
                childAt2.measure(childMeasureSpec, heightMeasureSpec);
                i5 += childAt2.getMeasuredWidth() + this.childSpacing;
                // Only buttons update z. Once a button reports no label, later buttons get zero
                // size and cannot show labels either, so z stays false.
                if (childAt2 instanceof PepperCallToActionsButton) {
                    z = ((PepperCallToActionsButton) childAt2).showText;
                }
                i7 = Math.max(i7, childAt2.getMeasuredHeight());
            }
        }
        // The height is the tallest visible child's, or 0 when no child is visible.
        setMeasuredDimension(measuredWidth, i7);
    }
}
