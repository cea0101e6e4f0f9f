package app.textview

import android.view.View
import android.widget.TextView
import app.display.TextAlignment
import app.display.TextModel
import app.image.ImageLoader

/**
 * Shows [textModel] in [view] through [imageLoader], its icon on the [alignment] side; with no text
 * the view is gone. [onImageResolved] runs once the text and its icon are bound.
 */
fun bindIconToView(
    imageLoader: ImageLoader,
    view: TextView,
    alignment: TextAlignment,
    textModel: TextModel?,
    onImageResolved: (() -> Unit)? = null,
) {
    view.visibility = if (textModel == null) View.GONE else View.VISIBLE
    imageLoader.bindText(view, textModel)
    if (alignment == TextAlignment.END) imageLoader.setTextIcons(view, endIcon = textModel?.textIcon)
    onImageResolved?.invoke()
}

/** [bindIconToView] with the icon at the start of the text. */
fun bindIconToViewWithDefaults(
    imageLoader: ImageLoader,
    view: TextView,
    textModel: TextModel?,
    onImageResolved: (() -> Unit)? = null,
) = bindIconToView(imageLoader, view, TextAlignment.START, textModel, onImageResolved)
