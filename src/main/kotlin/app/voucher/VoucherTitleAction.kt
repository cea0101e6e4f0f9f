package app.voucher

import android.widget.TextView
import app.banner2.ThreadDetailAdapterDelegate
import app.home.DateFormatter
import app.threaddetail.ThreadDetailState

/**
 * Once the footer text of [state] is bound to [view], adds the date it names (its header), written
 * by the date formatter [delegate] was made with.
 */
class VoucherTitleAction(
    private val view: TextView,
    private val delegate: ThreadDetailAdapterDelegate,
    private val state: ThreadDetailState,
) : () -> Unit {
    override fun invoke() {
        val date = state.createHeader() ?: return
        val formatter = delegate.callbacks as DateFormatter
        view.text = listOfNotNull(view.text?.takeIf { it.isNotEmpty() }, formatter.format(date)).joinToString(" ")
    }
}
