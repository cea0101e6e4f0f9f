/*
 * One delegate class serves two row types, and the constructor picks which one. The kind it sets
 * selects the layout, view type id, holder class, creation hook and bind path, so every when on
 * kind must keep the same mapping. Gallery image clicks and consent switch toggles both go to the
 * one listener. It receives either the display model and the tapped position, or the bound choice
 * and its checked state.
 */
package app.threaddetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.consent.PrivacyChoiceViewHolder
import app.consent.PrivacySwitchListener
import app.consent.UserPrivacyChoiceDisplayModel
import app.events.ItemActionCallback
import app.thread3.ContentRequest
import app.thread3.setThreadImageList
import app.form2.bindText
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

class ThreadAdapterDelegate : ItemDelegate {
    // 0: thread image list, 1: user privacy choices section
    val kind: Int
    /**
     * Called as (display model, image position) for gallery clicks and as (choice category,
     * checked) for switch changes.
     */
    val listener: (Any?, Any?) -> Unit

    constructor(listener: ItemActionCallback) : super(R.layout.row_thread_image_list) {
        kind = 0
        this.listener = listener
    }

    constructor(listener: ItemActionCallback, marker: Byte) : super(R.layout.item_user_privacy_choices_section) {
        kind = 1
        this.listener = listener
    }

    /**
     * Any kind other than 0 maps to the privacy section. This matches the else branches in
     * createViewHolder and bind.
     */
    override fun getItemViewType(): Int = when (kind) {
            0 -> R.id.adapter_delegate_view_type_thread_image_list
            else -> R.id.adapter_delegate_view_type_user_privacy_choices_section
        }

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> ImageListViewHolder(itemView)
            else -> PrivacyChoiceViewHolder(itemView)
        }
    }

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        when (kind) {
            1 -> {
                val holder = viewHolder as PrivacyChoiceViewHolder
                // Attached once per holder. It reads holder.choice when the switch toggles, so it
                // reports the choice bound most recently, and reports nothing while choice is
                // null.
                holder.consentSwitch.setOnCheckedChangeListener { _, checked -> holder.choice?.let { listener(it, checked) } }
            }
            else -> super.onViewHolderCreated(viewHolder)
        }
    }

    /**
     * The casts assume the adapter only passes models of this delegate's kind; a mismatched model
     * throws ClassCastException.
     */
    override fun bind(itemHolder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        when (kind) {
            0 -> {
                itemHolder as ImageListViewHolder
                displayModel as ThreadImageListDisplayModel
                val placeholderResId = displayModel.placeholderDrawable.resId
                val errorResId = displayModel.errorDrawable.resId
                // A fresh callback is built on every bind and captures this display model, so a
                // click reports the item currently bound together with the tapped position.
                val onImageClick = ContentRequest { position -> listener(displayModel, position) }
                itemHolder.composeView.setThreadImageList(
                    placeholderResId,
                    errorResId,
                    displayModel.imageList,
                    onImageClick,
                    displayModel.isExpired
                )
            }
            else -> bindUserZalleTorSection(
                itemHolder as PrivacyChoiceViewHolder,
                displayModel as UserPrivacyChoiceDisplayModel
            )
        }
    }

    /**
     * The choice is cleared before isChecked and assigned last. Because the listener was attached at
     * creation, setting isChecked here fires it while no choice is set, so it reports nothing.
     */
    private fun bindUserZalleTorSection(viewHolder: PrivacyChoiceViewHolder, item: UserPrivacyChoiceDisplayModel) {
        viewHolder.titleView.bindText(item.title)
        viewHolder.descriptionView.bindText(item.description)
        viewHolder.choice = null
        viewHolder.consentSwitch.isChecked = item.isChecked
        viewHolder.consentSwitch.isEnabled = item.isEnabled
        viewHolder.choice = item.category
    }
}
