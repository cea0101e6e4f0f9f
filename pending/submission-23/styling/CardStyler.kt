package styling

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.TextView

/**
 * The rich-text statics that RichContentHolder calls (the R8 merge app/ui/utils/CardStyler.kt holds them among
 * many others; these are its getSpannableText, replaceAllShiftingRanges and replaceAll bodies).
 */
object CardStyler {

    /** The view's text as a Spannable: the editable buffer in edit mode, else the text made spannable in place. */
    @JvmStatic
    fun getSpannable(view: TextView): Spannable {
        if (view.isInEditMode) return view.editableText
        val text = view.text
        if (text is Spannable) return text
        view.setText(SpannableStringBuilder(text), TextView.BufferType.SPANNABLE)
        return view.text as Spannable
    }

    /** Replaces every [target] in [builder] and shifts the [starts]/[ends] offsets that lie after each match. */
    @JvmStatic
    fun replaceInRanges(builder: StringBuilder, starts: IntArray?, ends: IntArray?, target: String, replacement: String) {
        var from = -1
        while (true) {
            val index = builder.indexOf(target, from)
            if (index <= -1) return
            builder.replace(index, target.length + index, replacement)
            if (starts != null && ends != null) {
                val delta = replacement.length - target.length
                for (i in starts.indices) {
                    if (index < starts[i]) starts[i] += delta
                    if (index < ends[i]) ends[i] += delta
                }
            }
            from = index + replacement.length
        }
    }

    /** Replaces every [target] in [builder]; the search goes on after each inserted [replacement]. */
    @JvmStatic
    fun replaceAll(builder: StringBuilder, target: String, replacement: String) {
        var from = 0
        while (true) {
            val index = builder.indexOf(target, from)
            if (index <= -1) return
            builder.replace(index, index + target.length, replacement)
            from = index + replacement.length
        }
    }
}
