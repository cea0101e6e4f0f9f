package app.form2

import android.view.View
import android.widget.TextView
import app.display.FormattedText

/**
 * Shows [text] in this view, or gives the view [visibilityWhenNull] when there is none (gone by
 * default). [onBound] runs after the text is bound, with or without a text.
 */
fun TextView.bindNullableText(
    text: FormattedText?,
    visibilityWhenNull: Int = View.GONE,
    onBound: () -> Unit = {},
) {
    TextBinder.bindText(this, text, visibilityWhenNull)
    onBound()
}
