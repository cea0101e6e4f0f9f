/*
 * Switch preference that lets its title wrap over several lines once bound. Its constructors chain
 * toward the four-argument super constructor.
 */
package com.pelnono.apps.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.SwitchPreferenceCompat;

import androidx.preference.PreferenceViewHolder;

public class FixedSwitchPreferenceCompat extends SwitchPreferenceCompat {

    public FixedSwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The bound layout must hold a TextView with android.R.id.title, because the result is
        // used without a null check.
        TextView title = ((TextView) holder.findViewById(android.R.id.title));
        // Turning off single-line mode lets a long title wrap instead of being cut to one line.
        title.setSingleLine(false);
    }

    public FixedSwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedSwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes 0 as the style resource so only the attribute-based default style applies.
        this(context, attrs, defStyleAttr, 0);
    }

    public FixedSwitchPreferenceCompat(Context context) {
        // No attributes: the view takes only the defaults of its styles.
        this(context, null);
    }
}
