/*
 * Adapter delegate that hands row_pepper_action, the image loader, the date formatter and both
 * click callbacks to its base class. It creates a PepperActionViewHolder for that layout and fills
 * it from a Default model: shared preview first, then username, caption, date icon and thread
 * title.
 */
package app.screen

import android.view.View
import app.form2.TextBinder
import app.display.TextAlignment
import app.textview.bindIconToView
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import app.home.DateFormatter
import app.image.ImageLoader
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class PepperActionAdapterDelegate(
    private val imageLoader: ImageLoader,
    dateFormatter: DateFormatter,
    onClick: (DataHolder) -> Unit,
    onLongClick: (DataHolder) -> Unit
) : UserActionAdapterDelegate(
    R.layout.row_pepper_action,
    imageLoader,
    dateFormatter,
    onClick,
    onLongClick
) {
    /**
     * Returns an id distinct from the one PepperGenericActionAdapterDelegate uses, so the two row
     * kinds keep separate view types.
     */
    public override fun getItemViewType(): Int =
        R.id.adapter_delegate_view_type_user_action

    override fun createViewHolder(view: View): ViewHolder = PepperActionViewHolder(view)

    override fun bind(holder: ViewHolder, displayModel: FooterTimed) {

        // The cast throws ClassCastException unless the holder came from this delegate's
        // createViewHolder.
        holder as PepperActionViewHolder

        // Only Default models may reach this delegate; any other FooterTimed makes the cast throw.
        val model = displayModel as Default

        // The base-class preview binding runs first, before the row-specific views below are
        // filled.
        bindPreview(holder, model)

        bindIconToView(imageLoader, holder.usernameView, TextAlignment.END, model.username)
        TextBinder.bindText(holder.captionView, model.caption)
        // The date icon is passed as the start icon of the date view.
        imageLoader.setTextIcons(holder.dateView, startIcon = model.dateIcon)
        TextBinder.bindText(holder.threadTitleView, model.threadTitle)
    }

}
