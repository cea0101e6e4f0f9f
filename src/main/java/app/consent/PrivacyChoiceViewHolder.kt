/*
 * Holds one privacy-choice row's title, description and switch views, each looked up once when the
 * holder is created.
 */
package app.consent

import android.view.View
import android.widget.TextView
import app.privacy.model.UserPrivacyChoice
import com.google.android.material.switchmaterial.SwitchMaterial
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class PrivacyChoiceViewHolder(view: View) : ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.item_user_privacy_choices_text_title)
    val descriptionView: TextView = view.findViewById(R.id.item_user_privacy_choices_text_description)
    val consentSwitch: SwitchMaterial = view.findViewById(R.id.item_user_privacy_choices_switch_consent)
    /**
     * Null until a row is bound; while null, PrivacySwitchListener ignores switch toggles.
     */
    var choice: UserPrivacyChoice? = null
}
