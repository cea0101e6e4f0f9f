/*
 * Preference category that, after the normal bind, removes the left and right padding from the
 * view that holds the title and keeps its top and bottom padding.
 */
package com.pelnono.apps.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;

import androidx.preference.PreferenceViewHolder;

public class PepperPreferenceCategory extends PreferenceCategory {

    public PepperPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView title = holder.itemView.findViewById(android.R.id.title);
        // When there is no title, or its parent is not a View, the row keeps its padding
        // unchanged.
        if (title != null) {
            ViewParent parent = title.getParent();
            if (parent instanceof View) {
                View parentView = (View) parent;
                // Only the horizontal padding is zeroed; the current top and bottom padding are
                // read back and kept.
                parentView.setPadding(0, parentView.getPaddingTop(), 0, parentView.getPaddingBottom());
            }
        }
    }

    public PepperPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes 0 as the style resource so only the given style attribute applies.
        super(context, attrs, defStyleAttr, 0);
    }

    public PepperPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PepperPreferenceCategory(Context context) {
        // Calls the two-argument super constructor directly with null attributes.
        super(context, null);
    }
}
