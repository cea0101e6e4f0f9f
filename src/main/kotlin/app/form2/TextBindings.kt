package app.form2

import android.view.View
import android.widget.TextView
import app.display.FormattedText

/**
 * Shows [text] in this view; with no text the view takes [visibilityWhenNull] instead (gone by
 * default). [clickListener], when given, runs on a tap on the text.
 */
fun TextView.bindText(
    text: FormattedText?,
    visibilityWhenNull: Int = View.GONE,
    clickListener: ((View) -> Any?)? = null,
) {
    TextBinder.bindText(this, text, visibilityWhenNull, clickListener?.let { listener -> View.OnClickListener { listener(it) } })
}

/** Shows [text] in [view], or hides the view when there is none. */
fun bindText(view: TextView, text: FormattedText?) {
    TextBinder.bindText(view, text)
}
