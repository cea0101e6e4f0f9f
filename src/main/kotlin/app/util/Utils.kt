package app.util

import android.widget.TextView

/** Small view helpers of the legacy screens. */
object Utils {
    /** The text a field holds, as a plain string ("" for none). */
    @JvmStatic
    fun textOf(view: TextView): String = view.text?.toString() ?: ""
}
