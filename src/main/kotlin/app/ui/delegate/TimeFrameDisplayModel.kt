package app.ui.delegate

import app.display.FormattedText
import emptystate.FooterTimed

/**
 * The time-frame selector row at the top of the hottest list: the label of the selected time frame,
 * and whether the selector can be opened (not while the list loads).
 */
data class TimeFrameDisplayModel(val label: FormattedText, val enabled: Boolean) : FooterTimed {
    /** One selector row per list: a fixed id apart from the thread cards' ids. */
    override fun getTimeMillis(): Long = -4L

    override fun accepts(other: Any?): Boolean = this == other
}
