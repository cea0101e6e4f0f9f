package app.compose.widgets

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.security.MessageDigest

/** Hex form of the SHA-1 digest of the UTF-8 bytes of [text]; keys and hashes are built with it. */
fun sha1Hex(text: String): String =
    MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it.toInt() and 0xff) }

/** Helpers the screens and readers share. */
object ComposeSupport {

    @JvmStatic
    fun sha1Hex(text: String): String = app.compose.widgets.sha1Hex(text)

    /** [text] on one line: each run of line breaks becomes a single space. */
    @JvmStatic
    fun normalizeLines(text: String?): String? = text?.replace(LINE_BREAKS, " ")

    /** Length of [text] in characters as the user sees them: a surrogate pair counts once. */
    @JvmStatic
    fun codePointLength(text: String): Int = text.codePointCount(0, text.length)

    @JvmStatic
    fun codePointCount(text: String): Int = codePointLength(text)

    @JvmStatic
    fun listOf(vararg items: String): List<String> = items.toList()

    /**
     * Calls [callback] with each result the sheets and dialogs shown by [owner] deliver under
     * [requestKey], while [owner] is started.
     */
    @JvmStatic
    fun listenForResult(owner: Fragment, requestKey: String, callback: (String, Bundle) -> Unit) {
        owner.childFragmentManager.setFragmentResultListener(requestKey, owner) { key, bundle ->
            callback(key, bundle)
        }
    }

    private val LINE_BREAKS = Regex("(\\r\\n|\\r|\\n)+")
}
