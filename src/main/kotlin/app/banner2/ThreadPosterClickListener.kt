package app.banner2

import android.view.View
import app.adapter.delegates.ThreadUserViewHolder

/** Hands the data holder tagged on a poster row to the callback of [delegate]. */
class ThreadPosterClickListener(
    private val delegate: ThreadDetailAdapterDelegate,
    private val holder: ThreadUserViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        @Suppress("UNCHECKED_CAST")
        (delegate.callbacks as (Any?) -> Unit).invoke(holder.itemView.tag)
    }
}
