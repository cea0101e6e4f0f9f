/*
 * Adapter delegate for generic action rows whose layout is chosen by the caller. It creates a
 * PepperGenericActionViewHolder and binds a Generic model's preview, then its content text.
 */
package app.screen

import android.view.View
import androidx.annotation.LayoutRes
import app.form2.TextBinder
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import app.home.DateFormatter
import app.image.ImageLoader
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * The given layout must contain the pepper_action_generic ids, because the created holder looks
 * them up as non-null views.
 */
class PepperGenericActionAdapterDelegate(
    @LayoutRes layoutId: Int,
    imageLoader: ImageLoader,
    dateFormatter: DateFormatter,
    onClick: (DataHolder) -> Unit,
    onLongClick: (DataHolder) -> Unit
) : UserActionAdapterDelegate(
    layoutId = layoutId,
    imageLoader = imageLoader,
    dateFormatter = dateFormatter,
    onClickListener = onClick,
    onLongClickListener = onLongClick
) {
    /**
     * Returns an id distinct from the one PepperActionAdapterDelegate returns, so Default and
     * Generic rows keep separate view types.
     */
    public override fun getItemViewType(): Int =
        R.id.adapter_delegate_view_type_user_generic_action

    override fun createViewHolder(view: View): ViewHolder =
        PepperGenericActionViewHolder(view)

    override fun bind(holder: ViewHolder, displayModel: FooterTimed) {

        // Throws ClassCastException unless the holder was made by this delegate's
        // createViewHolder.
        holder as PepperGenericActionViewHolder

        // Only Generic models may reach this delegate; a Default here makes the cast throw.
        val model = displayModel as Generic

        // The shared preview is bound before the content text.
        bindPreview(holder, model)

        TextBinder.bindText(holder.contentView, model.contentText)

    }
}
