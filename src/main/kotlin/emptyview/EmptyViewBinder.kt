package emptyview

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.form2.TextBinder
import app.image.ImageLoader
import com.tippingcanoe.hukd.R
import emptystate.BaseState

/**
 * The views of an empty-state row (item_empty_view), looked up once, and how a no-content state
 * fills them: its image, title, optional subtitle and optional button.
 */
class EmptyViewBinder(itemView: View) {
    val imageView: ImageView = itemView.findViewById(R.id.item_empty_view_image)
    val titleView: TextView = itemView.findViewById(R.id.item_empty_view_title)
    val subtitleView: TextView = itemView.findViewById(R.id.item_empty_view_subtitle)
    val actionButton: Button = itemView.findViewById(R.id.item_empty_view_button_action)

    /** With no button the action button stays invisible, as the empty view keeps it. */
    fun bind(state: BaseState, imageLoader: ImageLoader) {
        imageLoader.load(imageView, state.image)
        TextBinder.bindText(titleView, state.title)
        TextBinder.bindText(subtitleView, state.subtitle)
        val button = state.button
        TextBinder.bindText(actionButton, button?.label, View.INVISIBLE)
        actionButton.isEnabled = button?.isEnabled ?: false
        val onClicked = button?.onClicked
        actionButton.setOnClickListener(if (onClicked == null) null else View.OnClickListener { onClicked() })
    }
}
