package app.ui.support

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import app.compose.widgets.ComposeSupport
import app.form2.bindText
import app.gallery.setButtonContent
import app.gallery.setImageButtonState
import app.home.DateFormatter
import app.image.ImageLoader
import app.thread.display.Date
import app.thread.display.RecentActivityTooltipModel
import app.thread.display.StrippedThreadDisplayModel
import app.thread.display.Text
import app.ui.holder.ThreadCardBinding
import app.ui.text.bindFormattedText
import colors.resolveColor
import com.tippingcanoe.hukd.R

/**
 * Binds the parts every thread card shares: the header (label, text button, icon button), the
 * time validity (in its colour, followed by a separator, its icon at the start), the date, the
 * title, the poster (avatar, name with the user type icon at the end, the user type background in
 * its colour), the comment count button and the tracking pixel.
 */
fun ThreadCardBinding.bindThreadItem(
    model: StrippedThreadDisplayModel,
    imageLoader: ImageLoader,
    dateFormatter: DateFormatter,
) {
    val header = model.headerDisplayModel
    snapshot.container.visibility = if (header == null) View.GONE else View.VISIBLE
    imageLoader.bindText(snapshot.label, header?.label)
    snapshot.shareButton.setButtonContent(header?.textButton)
    snapshot.moreButton.setImageButtonState(header?.iconButton)

    val context = validity.context
    val validityModel = model.timeValidityStatus
    if (validityModel != null) {
        val status = validityModel.status
        val statusText: CharSequence = when (status) {
            is Text -> ComposeSupport.resolveTextWithContext(status.value, context)
            is Date -> dateFormatter.format(status.value)
            else -> ""
        }
        // The colour covers only the validity text, not the separator appended after it.
        val text = SpannableStringBuilder(statusText)
        text.setSpan(
            ForegroundColorSpan(context.resolveColor(status.displayColor())),
            0,
            statusText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        text.append(context.getText(R.string.thread_time_validity_status_separator))
        validity.text = text
        validity.visibility = View.VISIBLE
    } else {
        validity.visibility = View.GONE
    }
    imageLoader.setTextIcons(validity, startIcon = validityModel?.startIcon)

    date.bindFormattedText(dateFormatter, model.date)
    title.bindText(model.title)
    imageLoader.load(avatar, model.userAvatar)
    username.bindText(model.username)
    val userType = model.userType
    imageLoader.setTextIcons(username, endIcon = userType?.icon)
    val background = userType?.backgroundColor
    // The tint is applied only when present; with no tint the background view is hidden.
    if (background != null) {
        userTypeBackground.backgroundTintList = ColorStateList.valueOf(context.resolveColor(background))
    }
    userTypeBackground.visibility = if (background == null) View.GONE else View.VISIBLE
    actionButton.setButtonContent(model.commentCountButtonDisplayModel)
    // Loading the pixel is what reports the card's display to the tracker.
    imageLoader.load(trackingPixel, model.trackingPixel)
}

/**
 * Shows the image of [value]; the loader is called even with no image so the view is cleared,
 * and the view then takes [visibilityWhenEmpty].
 */
fun ImageView.bindImage(value: RecentActivityTooltipModel, imageLoader: ImageLoader, visibilityWhenEmpty: Int) {
    val image = value.image
    imageLoader.load(this, image)
    visibility = if (image != null) View.VISIBLE else visibilityWhenEmpty
}
