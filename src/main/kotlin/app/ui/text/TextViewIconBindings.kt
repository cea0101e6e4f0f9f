package app.ui.text

import android.widget.TextView
import app.display.TextModel
import app.image.ImageLoader

/**
 * Shows [textModel] in this view through [imageLoader], its icon at the start; with no text the view is gone.
 * [onImageResolved] runs once the text and its icon are bound.
 */
fun TextView.bindIconToViewWithDefaults(imageLoader: ImageLoader, textModel: TextModel?, onImageResolved: (() -> Unit)? = null) =
    app.textview.bindIconToViewWithDefaults(imageLoader, this, textModel, onImageResolved)
