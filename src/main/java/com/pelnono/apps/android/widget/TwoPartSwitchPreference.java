/*
 * Switch preference whose row as a whole takes no clicks. A tap on its left part opens the system
 * notification settings for one channel, chosen from the preference key. The tap does something
 * only while summaryHelper is set. Its target must be a Fragment, which starts the settings
 * screen.
 */
package com.pelnono.apps.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tippingcanoe.hukd.R;

import holders.PreferenceHolder;

import androidx.preference.PreferenceViewHolder;

import android.content.Intent;
import androidx.fragment.app.Fragment;

public class TwoPartSwitchPreference extends FixedSwitchPreferenceCompat {

    /**
     * While null, taps on the left part do nothing; its target is cast to Fragment, so it must be
     * one.
     */
    public PreferenceHolder summaryHelper;

    public TwoPartSwitchPreference(Context context, AttributeSet attrs) {
        // Uses the two-part style as its style resource, with 0 as the style attribute.
        super(context, attrs, 0, R.style.Preference_TwoPartSwitchPreference);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final View itemView = holder.itemView;
        // The row stops being focusable and clickable, so a tap on it no longer reaches the row
        // itself; the left part gets its own listener below.
        itemView.setFocusable(false);
        itemView.setClickable(false);

        // The bound layout must contain the left-part view, because it is used without a null
        // check.
        holder.findViewById(R.id.two_part_switch_preference_left_part)
            .setOnClickListener(v -> {
                PreferenceHolder helper = this.summaryHelper;
                if (helper != null) {
                    String key = getKey();
                    Fragment fragment = (Fragment) helper.target;
                    // Keys with no listed channel open the default channel's settings.
                    String channelId;
                    // For example, key "push_event" maps to "notification_channel_event", and an
                    // unknown key such as "push_other" maps to the default channel.
                    if ("push_keyword_alerts".equals(key)) {
                        channelId = "notification_channel_keyword_alert";
                    } else if ("push_private_message".equals(key)) {
                        channelId = "notification_channel_conversation";
                    } else if ("push_community".equals(key)) {
                        channelId = "notification_channel_community";
                    } else if ("push_event".equals(key)) {
                        channelId = "notification_channel_event";
                    } else {
                        channelId = "notification_channel_default";
                    }
                    // Uses the platform's channel-settings action and extra names; the package is
                    // given as a literal, so the screen belongs to that package whatever the
                    // running context is.
                    Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", "com.tippingcanoe.hukd");
                    intent.putExtra("android.provider.extra.CHANNEL_ID", channelId);
                    fragment.startActivity(intent);
                }
            });
    }
}
