package app.form2

import android.view.View
import android.widget.TextView
import app.compose.widgets.ComposeSupport
import app.display.ColorSpec
import app.display.FormattedText
import colors.resolveColor

/** Binds the text models of the display layer to views. */
object TextBinder {

    /**
     * Shows [text] in [view]; with no text the view takes [visibilityWhenNull] instead (gone by
     * default). [onClick], when given, runs on a tap on the text.
     */
    @JvmStatic
    @JvmOverloads
    fun bindText(
        view: TextView,
        text: FormattedText?,
        visibilityWhenNull: Int = View.GONE,
        onClick: View.OnClickListener? = null,
    ) {
        if (text == null) {
            view.visibility = visibilityWhenNull
            return
        }
        view.text = ComposeSupport.resolveTextWithContext(text, view.context)
        view.visibility = View.VISIBLE
        if (onClick != null) view.setOnClickListener(onClick)
    }

    /** Colours the text of [view] with [color]. */
    @JvmStatic
    fun bindStyle(view: TextView, color: ColorSpec) {
        view.setTextColor(view.context.resolveColor(color))
    }
}
