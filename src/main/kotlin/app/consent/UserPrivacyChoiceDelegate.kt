package app.consent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.form2.bindText
import app.privacy.model.UserPrivacyChoice
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

/**
 * The row of one privacy choice in the privacy choices options list (the user privacy choices
 * section kind of the R8 class merge app.threaddetail.ThreadAdapterDelegate): its title, its
 * description and its switch. A toggle of the switch reports the row's choice and the new state
 * to [listener].
 */
class UserPrivacyChoiceDelegate(
    val listener: (UserPrivacyChoice, Boolean) -> Unit,
) : ItemDelegate(R.layout.item_user_privacy_choices_section) {

    override fun getItemViewType(): Int = R.id.adapter_delegate_view_type_user_privacy_choices_section

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = PrivacyChoiceViewHolder(view)

    /**
     * The switch listener is attached once, when the holder is created, not on every bind. It
     * reads the holder's current choice when fired.
     */
    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as PrivacyChoiceViewHolder
        holder.consentSwitch.setOnCheckedChangeListener(PrivacySwitchListener(holder, this))
    }

    /**
     * The choice is cleared before isChecked and assigned last. Because the listener was attached at
     * creation, setting isChecked here fires it while no choice is set, so it reports nothing.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        val holder = viewHolder as PrivacyChoiceViewHolder
        val item = displayModel as UserPrivacyChoiceDisplayModel
        holder.titleView.bindText(item.title)
        holder.descriptionView.bindText(item.description)
        holder.choice = null
        holder.consentSwitch.isChecked = item.isChecked
        holder.consentSwitch.isEnabled = item.isEnabled
        holder.choice = item.category
    }
}
