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

    /**
     * Where the mention the cursor is in starts: the index of its '@' (at the text's start or after a space or
     * newline), or -1 when a space or newline comes first (MentionWatcher; the dump's body).
     */
    @JvmStatic
    fun findMentionStart(text: CharSequence, cursor: Int): Int {
        val gap = cursor - 1
        for (i in gap downTo 0) {
            val c = if (i < text.length) text[i].code else 0
            if (c == 32 || c == 10) return -1
            if (c == 64) {
                if (i != 0) {
                    val prevC = text[i - 1].code
                    if (prevC != 32 && prevC != 10) return -1
                }
                return i
            }
        }
        return -1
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
