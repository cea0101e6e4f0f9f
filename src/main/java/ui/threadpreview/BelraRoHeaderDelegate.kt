/*
 * Binds one of two row kinds for a RecyclerView adapter, chosen once by the constructor's mode:
 * the layout, view holder, view type id, inflation context and bind logic each switch on that same
 * value. bind casts the holder and the display model to the types for that mode, so a delegate
 * must only receive models of its own kind or the casts throw ClassCastException.
 */
package ui.threadpreview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R
import app.display.BadgeDisplayModel
import app.display.PlainText
import emptystate.FooterTimed
import app.form2.TextBinder
import app.image.ImageLoader
import model.SubmissionHeaderModel
import tag.BadgePreviewTag
import ui.useractivity.BadgePreviewViewHolder
import app.ui.viewholder.ItemDelegate

// Mode 0 binds the thread submission header, mode 1 a user activity badge preview
class BelraRoHeaderDelegate(
    val imageLoader: ImageLoader,
    val mode: Int
) : ItemDelegate(
    layoutResId = when (mode) {
        1 -> R.layout.row_badge_preview
        else -> R.layout.item_thread_submission_header
    }
) {

    override fun createViewHolder(v: View): RecyclerView.ViewHolder = when (mode) {
        0 -> BelraRoHeaderViewHolder(v)
        else -> BadgePreviewViewHolder(v)
    }

    override fun getItemViewType(): Int =
        when (mode) {
            0 -> R.id.adapter_delegate_view_type_thread_submission_header
            else -> R.id.adapter_delegate_view_type_user_activity_badge_preview
        }

    override fun createContext(parent: ViewGroup): Context = when (mode) {
        // Only the badge preview inflates through an AppCompat ContextThemeWrapper around the
        // parent context with Theme_Pepper; the header uses the context from the base class.
        1 -> androidx.appcompat.view.ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
        else -> super.createContext(parent)
    }

    override fun bind(vh: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        when (mode) {
            0 -> {
                vh as BelraRoHeaderViewHolder
                val model = displayModel as SubmissionHeaderModel
                TextBinder.bindText(vh.titleView, model.title)
                TextBinder.bindText(vh.descriptionView, model.description)
                val image = model.image
                // The image view is hidden when the model has no image, and the loader is still
                // called, with a null image in that case.
                vh.imageView.isVisible = image != null
                imageLoader.load(
                    imageView = vh.imageView,
                    image = image
                )
            }
            else -> {
                vh as BadgePreviewViewHolder
                val model = displayModel as BadgeDisplayModel
                imageLoader.load(
                    imageView = vh.badgeImage,
                    image = model.imageLarge
                )
                vh.itemView.tag = BadgePreviewTag
                // Badge name and description are plain strings, so they are wrapped in PlainText
                // before binding, while the header's title and description go to TextBinder as the
                // model holds them.
                TextBinder.bindText(vh.titleView, PlainText(model.name))
                TextBinder.bindText(vh.descriptionView, PlainText(model.description))
            }
        }
    }

}
