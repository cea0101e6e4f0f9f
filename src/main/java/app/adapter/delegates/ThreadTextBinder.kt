package app.adapter.delegates

import android.widget.TextView
import app.form2.TextBinder
import com.pelnono.presentation.threaddetail.GapItem

/**
 * A detail binder for [TextView]s that binds text from the thread.
 *
 * @param threadDetail the thread detail the text is taken from
 * @param mode selects which text of the [threadDetail] is bound
 */
class ThreadTextBinder constructor(
        private val threadDetail: GapItem,
        private val mode: Int
) : (TextView) -> Unit {
    /**
     * The text is taken from the thread detail each time this is invoked, so a rebind picks up the
     * current value.
     */
    override fun invoke(textView: TextView) {
        when (mode) {
            // Mode 0 binds bottomTextColor. Every other value, negative ones included, falls
            // through to topTextColor.
            0 -> {
                val text = threadDetail.bottomTextColor
                // A null text leaves the TextView unchanged, so text from an earlier bind stays
                // visible.
                if (text != null) {
                    TextBinder.bindStyle(textView, text)
                }
            }
            else -> {
                val text = threadDetail.topTextColor
                if (text != null) {
                    TextBinder.bindStyle(textView, text)
                }
            }
        }
    }
}
