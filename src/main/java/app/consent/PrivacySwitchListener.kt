/*
 * Forwards a switch toggle to the delegate's listener with the holder's choice read at event time,
 * so a recycled holder reports its latest bound row.
 */
package app.consent

import android.widget.CompoundButton

class PrivacySwitchListener(
    private val holder: PrivacyChoiceViewHolder,
    private val callbacks: UserPrivacyChoiceDelegate,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val choice = holder.choice ?: return
        callbacks.listener.invoke(choice, isChecked)
    }
}
