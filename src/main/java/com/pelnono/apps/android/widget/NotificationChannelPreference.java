/*
 * Multi-select list preference that shows the bell, push and email channels as icons. setValues
 * turns the selected value strings into three enabled flags and asks for a rebind.
 * onBindViewHolder then picks an enabled or disabled drawable for each icon. The push and email
 * icons appear only when their visible flags are set. The bell icon is always shown.
 */
package com.pelnono.apps.android.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.MultiSelectListPreference;

import com.tippingcanoe.hukd.R;

import java.util.Set;

import androidx.preference.PreferenceViewHolder;

import drawables.DrawableUtils;

import androidx.collection.ArraySet;

public class NotificationChannelPreference extends MultiSelectListPreference {

    /**
     * Holds the constructor argument plus one for the bell slot; for example, 2 gives 3.
     */
    public final int channelCount;
    public boolean bellEnabled;
    public boolean pushEnabled;
    public boolean emailEnabled;
    /**
     * Both visibility flags start false, so the push and email icons stay hidden until they are
     * set to true.
     */
    public boolean pushVisible;
    public boolean emailVisible;
    public int defaultSelectionCount = 1;

    public NotificationChannelPreference(Context context, int channelCount) {
        super(
            context,
            null,
            0,
            R.style.Preference_NotificationChannelPreference
        );
        // With an argument of 2 the arrays get 3 slots; only index 0, the bell, is filled in here.
        this.channelCount = channelCount + 1;

        String[] tempEntries = new String[this.channelCount];
        tempEntries[0] = context.getString(
            R.string.preferences_pepper_notifications_channel_configuration_fields_bell_label
        );
        String[] tempValues = new String[this.channelCount];
        tempValues[0] = "bell";

        super.setEntries(tempEntries);
        super.setEntryValues(tempValues);
        // Calls super directly, so the override below is skipped and the enabled flags keep their
        // default false, which matches the empty selection.
        super.setValues(new ArraySet<>(this.channelCount));
    }

    @Override
    public final void setValues(Set<String> values) {
        super.setValues(values);
        // Only the values "bell", "email" and "mobile_push" affect the flags. Other values are
        // stored but change no icon, and a null set would throw here.
        bellEnabled = values.contains("bell");
        emailEnabled = values.contains("email");
        pushEnabled = values.contains("mobile_push");
        // Marks the preference changed so a rebind shows the new icon states.
        this.notifyChanged();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The bound layout must contain all three ImageViews, because they are used without null
        // checks.
        ImageView bell = (ImageView) holder.findViewById(R.id.notification_channel_preference_bell);
        ImageView push = (ImageView) holder.findViewById(R.id.notification_channel_preference_push);
        ImageView email = (ImageView) holder.findViewById(R.id.notification_channel_preference_email);

        // The bell icon is always visible; only its drawable tracks whether the bell is enabled.
        bell.setImageDrawable(
            DrawableUtils.getDrawable(
                getContext(),
                this.bellEnabled
                    ? R.drawable.ic_notification_bell_enabled_16dp
                    : R.drawable.ic_notification_bell_disabled_16dp
            )
        );
        // When hidden, the push icon is set GONE so it takes no space, and its enabled flag is
        // ignored.
        if (pushVisible) {
            push.setVisibility(View.VISIBLE);
            push.setImageDrawable(
                DrawableUtils.getDrawable(
                    getContext(),
                    this.pushEnabled
                        ? R.drawable.ic_notification_push_enabled_16dp
                        : R.drawable.ic_notification_push_disabled_16dp
                )
            );
        } else {
            push.setVisibility(View.GONE);
        }

        // Email follows the same rule as push: it is shown only when its visible flag is set.
        if (emailVisible) {
            email.setVisibility(View.VISIBLE);
            email.setImageDrawable(
                DrawableUtils.getDrawable(
                    getContext(),
                    this.emailEnabled
                        ? R.drawable.ic_notification_email_enabled_16dp
                        : R.drawable.ic_notification_email_disabled_16dp
                )
            );
        } else {
            email.setVisibility(View.GONE);
        }
    }
}
