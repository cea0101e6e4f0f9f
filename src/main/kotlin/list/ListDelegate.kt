package list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import activity.preview.Renderable
import app.feed.viewholder.MultiPurposeCardViewHolder
import com.tippingcanoe.hukd.R

/**
 * One multi-purpose card (image, title, description, one button) as its subclass describes it: the
 * What's New tutorial cards and the keyword alerts' tutorial card (TutorialCardItem). [target] is the
 * screen the card sits on, which the button's click acts on; [family] is the number the subclass gives
 * its cards (6 for the tutorial cards; nothing in this version reads it).
 */
abstract class ListDelegate<VH : MultiPurposeCardViewHolder>(
    @JvmField val target: Renderable,
    @JvmField val family: Int,
) {
    @DrawableRes
    abstract fun getIconRes(): Int

    @StringRes
    abstract fun getDescriptionRes(): Int

    @StringRes
    abstract fun getTitleRes(): Int

    /** The button's label; -1: the card has no button. */
    @StringRes
    abstract fun getButtonLabelRes(): Int

    abstract fun getButtonClickListener(): View.OnClickListener?

    @ColorRes
    open fun getBackgroundColorRes(): Int = R.color.multi_purpose_card_background

    @ColorRes
    open fun getDescriptionColorRes(): Int = R.color.multi_purpose_card_description_text

    @ColorRes
    open fun getTitleColorRes(): Int = R.color.multi_purpose_card_title_text

    @ColorRes
    open fun getButtonTextColorRes(): Int = R.color.multi_purpose_card_button_text

    /** Shows this card in [holder] (at [listIndex] of its list). */
    open fun bind(holder: VH, listIndex: Int) {
        val context = holder.itemView.context
        holder.multiPurposeCard.setCardBackgroundColor(ContextCompat.getColor(context, getBackgroundColorRes()))
        holder.cardImage.setImageResource(getIconRes())
        holder.cardTitle.setText(getTitleRes())
        holder.cardTitle.setTextColor(ContextCompat.getColor(context, getTitleColorRes()))
        holder.cardDescription.setText(getDescriptionRes())
        holder.cardDescription.setTextColor(ContextCompat.getColor(context, getDescriptionColorRes()))
        val label = getButtonLabelRes()
        if (label == -1) {
            holder.endButton.visibility = View.GONE
            holder.endButton.setOnClickListener(null)
        } else {
            holder.endButton.visibility = View.VISIBLE
            holder.endButton.setText(label)
            holder.endButton.setTextColor(ContextCompat.getColor(context, getButtonTextColorRes()))
            holder.endButton.tag = holder
            holder.endButton.setOnClickListener(getButtonClickListener())
        }
    }

    companion object {
        /**
         * A new card holder under [parent], not attached to it ([inList]: true in a list of cards, false
         * when a row embeds the card; the card is inflated the same way for both).
         */
        @JvmStatic
        fun createHolder(parent: ViewGroup, inList: Boolean): MultiPurposeCardViewHolder =
            MultiPurposeCardViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_multi_purpose_card, parent, false)
            )
    }
}
