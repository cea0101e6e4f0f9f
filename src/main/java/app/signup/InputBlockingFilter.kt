/*
 * Input filter that blocks every edit. Insertions are replaced with nothing, and deletions put
 * back the text they would remove.
 */
package app.signup

import android.text.InputFilter
import android.text.Spanned

internal class InputBlockingFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // An empty source is a deletion. Returning dest from dstart to dend keeps that range; for
        // example, deleting range 2 to 4 returns those two characters.
        if (source.length == 0) {
            return dest.subSequence(dstart, dend)
        }
        return ""
    }
}
