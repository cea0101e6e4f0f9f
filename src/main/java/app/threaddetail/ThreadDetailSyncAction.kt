/*
 * Wraps one call to ThreadDetailViewModel2.syncThread as a no-argument function object. All
 * arguments are captured at construction, so the call can be stored and run later. Every index
 * value, 0 or any other, leads to the same syncThread call with the same captured arguments.
 */
package app.threaddetail

import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2

/**
 * Being a private top-level class, it can be constructed only from code in this file.
 */
private class ThreadDetailSyncAction(

    private val index: Int,
    private val viewModel: ThreadDetailViewModel2,

    private val threadId: Long,
    private val threadType: ThreadType,
    private val shouldRefresh: Boolean,
    private val commentId: Long?,
    private val shouldScroll: Boolean,
    private val sortTypeOrdinal: String?,
    private val threadDetailHeaderFooterStateOrdinal: String?,

) : () -> Unit {

    /**
     * Each invocation repeats the sync with the same values; no state is kept between calls.
     */
    override fun invoke() {
        when (index) {
            0 -> {
                viewModel.syncThread(
                    threadId = threadId,
                    threadType = threadType,
                    shouldRefresh = shouldRefresh,
                    commentId = commentId,
                    shouldScroll = shouldScroll,
                    sortTypeOrdinal = sortTypeOrdinal,
                    threadDetailHeaderFooterStateOrdinal = threadDetailHeaderFooterStateOrdinal,
                )
            }
            else -> {
                viewModel.syncThread(
                    threadId = threadId,
                    threadType = threadType,
                    shouldRefresh = shouldRefresh,
                    commentId = commentId,
                    shouldScroll = shouldScroll,
                    sortTypeOrdinal = sortTypeOrdinal,
                    threadDetailHeaderFooterStateOrdinal = threadDetailHeaderFooterStateOrdinal,
                )
            }
        }
    }

}
