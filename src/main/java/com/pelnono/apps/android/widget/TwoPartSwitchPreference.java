package com.pelnono.apps.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tippingcanoe.hukd.R;

import holders.PreferenceHolder;

import preference.PreferenceViewHolder;

import app.ui.delegate.ClickDispatcher;

/**
 * Switch preference whose row is split so that only the left part handles clicks.
 */
public class TwoPartSwitchPreference extends FixedSwitchPreferenceCompat {

    public PreferenceHolder summaryHelper;

    public TwoPartSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs, 0, R.style.Preference_TwoPartSwitchPreference);
    }

    @Override
    public final void n(PreferenceViewHolder holder) {
        super.n(holder);

        final View itemView = holder.a;
        // The whole row stops taking focus and clicks so the left part and switch act separately.
        itemView.setFocusable(false);
        itemView.setClickable(false);

        holder.w(R.ViewIds.two_part_switch_preference_left_part)
            .setOnClickListener(new ClickDispatcher(this, 8));
    }
}
