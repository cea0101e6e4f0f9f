package app.adapter.delegates

import android.content.Context
import app.threaddetail.ThreadKey

/**
 * What a tap on a part of a thread's description footer (DealMetadataItem, DiscussionMetadataItem) does with the
 * thread's key, the row's tag: [onKey] for a tap that needs the key only (the group count), [onPage] for one that
 * opens a page and needs a context (the money message's about us and FAQ).
 */
class ClickHandler private constructor(
    private val onKey: ((ThreadKey) -> Unit)?,
    private val onPage: ((Context, ThreadKey) -> Unit)?,
) {
    constructor(onKey: (ThreadKey) -> Unit) : this(onKey, null)

    constructor(onPage: (Context, ThreadKey) -> Unit) : this(null, onPage)

    fun invoke(key: ThreadKey) {
        onKey?.invoke(key)
    }

    fun invoke(context: Context, key: ThreadKey) {
        onPage?.invoke(context, key)
    }
}
