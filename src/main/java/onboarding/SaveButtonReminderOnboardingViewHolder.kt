/*
 * Holds the title and description text views of the Save button reminder onboarding card, looked
 * up once by id when the holder is created so binding can set them directly.
 */
package onboarding

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder for the Save button reminder onboarding card.
 */
class SaveButtonReminderOnboardingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  val titleView: TextView = view.findViewById(R.id.save_button_reminder_onboarding_card_title)
  val descriptionView: TextView = view.findViewById(R.id.save_button_reminder_onboarding_card_description)
}
