/*
 * A preference that renders as a card from its own layout. On each bind it fills in the card's
 * title, message, button label and mascot image. The card's button forwards to the preference's
 * click listener, so whatever registers that listener decides what the button does.
 */
package com.pelnono.apps.android.preference

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.tippingcanoe.hukd.R

class NotificationSettingsPreference(context: Context) : Preference(context) {
    init {
        // Set in init so the custom card layout is used when the preference is first bound.
        layoutResource = R.layout.preference_notifications_disabled_card
        // This is the preference's own title; the card's title view receives a different string
        // during binding.
        title = context.getString(R.string.preferences_android_notifications_warning)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // The as? casts yield null when a view is missing or has another type. Each ?. call below
        // then skips that view instead of throwing.
        val cardTitle = holder.findViewById(R.id.notifications_disabled_card_title) as? TextView
        val description = holder.findViewById(R.id.notifications_disabled_card_description) as? TextView
        val endButton = holder.findViewById(R.id.notifications_disabled_card_end_button) as? Button
        val mascotImage = holder.findViewById(R.id.notifications_disabled_card_image) as? ImageView

        cardTitle?.text = context.resources.getString(R.string.notification_screen_disabled_notification_title)
        description?.text = context.resources.getString(R.string.notification_screen_disabled_notifications_message)
        endButton?.text = context.resources.getString(R.string.notification_screen_disabled_notifications_button)
        // The card's button acts like a click on the preference itself.
        endButton?.setOnClickListener { onPreferenceClickListener?.onPreferenceClick(this) }
        mascotImage?.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_mascot_warning_normal)
        )
    }

}
