package app.ui.threadpreview

import app.adapter.delegates.DealSuggestionThreadDelegate
import app.adapter.delegates.DiscussionFeedbackSuggestionDelegate
import app.image.ImageLoader
import app.threaddetail.ThreadHeaderDataHolder
import app.ui.viewholder.ItemDelegate
import javax.inject.Inject

/** Which threads a preview row shows: deals (and vouchers), or discussions and feedback. */
enum class ThreadSection { DEALS, DISCUSSIONS_AND_FEEDBACK }

/** Whether a previewed thread is still active or has expired (the expired rows take the expired theme). */
enum class ThreadState { ACTIVE, EXPIRED }

/**
 * The link step's rows of the threads that already exist for a link (DrareRenFragment): the thread
 * cards of this version (the deal card for deals, the discussion card for discussions), active or
 * expired; a tap on a card hands its thread to [onClick].
 */
class ThreadPreviewAdapterDelegateFactory @Inject constructor() {
    fun create(
        section: ThreadSection,
        state: ThreadState,
        onClick: (ThreadHeaderDataHolder) -> Unit,
        imageLoader: ImageLoader,
    ): ItemDelegate {
        val expired = if (state == ThreadState.EXPIRED) 1 else 0
        return when (section) {
            ThreadSection.DEALS -> DealSuggestionThreadDelegate(imageLoader, {}, onClick, false, expired)
            ThreadSection.DISCUSSIONS_AND_FEEDBACK -> DiscussionFeedbackSuggestionDelegate(imageLoader, {}, onClick, false, expired)
        }
    }
}
