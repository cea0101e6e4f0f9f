package app.presentation.thread

import app.home.DateFormatter
import app.image.ImageLoader
import app.thread.display.DataHolder
import app.thread.display.ThreadDisplayModel
import app.thread.display.ThreadDisplayState
import app.thread.display.ThreadInfo
import app.thread.display.VoucherDataHolder
import app.ui.viewholder.ItemDelegate
import javax.inject.Inject

/**
 * Builds the deal card delegate of the thread lists for an active or an expired deal
 * ([displayState] picks the view type and, for expired deals, the expired theme). [onShown] runs
 * each time a card is bound, [onClicked] on a tap on the card; the other callbacks are the card's
 * buttons (comment count, bookmark, get deal, votes, and the header's hide button of a pinned deal).
 */
class DealOrVoucherAdapterDelegateFactory @Inject constructor() {

    fun createVariantItem(
        displayState: ThreadDisplayState,
        onShown: (ThreadInfo) -> Unit,
        onClicked: (ThreadInfo) -> Unit,
        onCommentCountButtonClicked: (ThreadInfo) -> Unit,
        onBookmarkButtonClicked: (DataHolder) -> Unit,
        onGetDealVoucherClicked: (DataHolder) -> Unit,
        onNegativeVoteButtonClicked: (DataHolder) -> Unit,
        onPositiveVoteButtonClicked: (DataHolder) -> Unit,
        onHidePinnedButtonClicked: (ThreadInfo) -> Unit,
        imageLoader: ImageLoader,
        dateFormatter: DateFormatter,
    ): ThreadDelegate = ThreadDelegate(
        onThreadClick = onShown,
        onSponsorClick = onClicked,
        onDealClick = onCommentCountButtonClicked,
        onVoucherClick = onBookmarkButtonClicked,
        onDiscussionClick = onGetDealVoucherClicked,
        onHighlightClick = onNegativeVoteButtonClicked,
        onReplyClick = onPositiveVoteButtonClicked,
        onShareClick = onHidePinnedButtonClicked,
        imageLoader = imageLoader,
        textFormatter = dateFormatter,
        variant = displayState.ordinal,
    )
}

/**
 * Builds the feedback card delegate of the thread lists for an active or an expired feedback
 * thread. [onShown] runs each time a card is bound, [onClicked] on a tap on the card,
 * [onCommentCountButtonClicked] on its comment count button and [onHidePinnedButtonClicked] on the
 * header's button of a pinned thread.
 */
class FeedbackAdapterDelegateFactory @Inject constructor() {

    fun createItemPresenter(
        onShown: (ThreadDisplayModel.ThreadDataHolder) -> Unit,
        displayState: ThreadDisplayState,
        onClicked: (ThreadDisplayModel.ThreadDataHolder) -> Unit,
        onCommentCountButtonClicked: (ThreadDisplayModel.ThreadDataHolder) -> Unit,
        onHidePinnedButtonClicked: (ThreadDisplayModel.ThreadDataHolder) -> Unit,
        imageLoader: ImageLoader,
        dateFormatter: DateFormatter,
    ): ItemDelegate = FeedbackThreadCardDelegate(
        displayState.ordinal,
        onShown,
        onClicked,
        onCommentCountButtonClicked,
        onHidePinnedButtonClicked,
        imageLoader,
        dateFormatter,
    )
}

/**
 * Builds the discussion card delegate of the thread lists for an active or an expired discussion.
 * [onShown] runs each time a card is bound, [onClicked] on a tap on the card; the other callbacks
 * are the card's comment count button, its bookmark button and the header's button of a pinned
 * discussion.
 */
class DiscussionAdapterDelegateFactory @Inject constructor() {

    fun createDiscussionDelegate(
        onShown: (ThreadInfo) -> Unit,
        displayState: ThreadDisplayState,
        onClicked: (ThreadInfo) -> Unit,
        onCommentCountButtonClicked: (ThreadInfo) -> Unit,
        onBookmarkButtonClicked: (VoucherDataHolder) -> Unit,
        onHidePinnedButtonClicked: (ThreadInfo) -> Unit,
        imageLoader: ImageLoader,
        dateFormatter: DateFormatter,
    ): BaseDiscussionDelegate = DiscussionDelegate(
        displayState.ordinal,
        onItemClick = onShown,
        onReplyClick = onClicked,
        onBadgeClick = onCommentCountButtonClicked,
        onShareClick = onBookmarkButtonClicked,
        onMenuClick = onHidePinnedButtonClicked,
        imageLoader = imageLoader,
        textFormatter = dateFormatter,
    )
}
