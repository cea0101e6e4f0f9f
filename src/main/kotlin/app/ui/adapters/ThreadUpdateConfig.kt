package app.ui.adapters

import android.text.SpannableStringBuilder
import app.adapters.ThreadUpdateListener
import app.richcontent.SmileyManager
import format.elapsed.UnitFallbackFormatter

/**
 * What ThreadUpdateAdapter's rows share (written from the adapter, its only user): the row click listener, the
 * reused text builders, the smileys, the date formatter and the update content's extra margins (image spans' width).
 */
class ThreadUpdateConfig {
    @JvmField var listener: ThreadUpdateListener? = null
    @JvmField var ssb: SpannableStringBuilder? = null
    @JvmField var threadConverters: SmileyManager? = null
    @JvmField var stringBuilder: StringBuilder? = null
    @JvmField var timeFormatter: UnitFallbackFormatter? = null
    @JvmField var threadUpdateContentMarginLeft: Int = 0
    @JvmField var threadUpdateContentMarginRight: Int = 0
}
