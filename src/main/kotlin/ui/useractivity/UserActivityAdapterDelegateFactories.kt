package ui.useractivity

import app.adapter.delegates.DealSuggestionThreadDelegate
import app.adapter.delegates.DiscussionFeedbackSuggestionDelegate
import app.home.DateFormatter
import app.image.ImageLoader
import app.threaddetail.ThreadHeaderDataHolder
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import presentation.threadlist.ViewTypeDelegate
import ui.threadpreview.BelraRoHeaderDelegate

/*
 * The Notifications tab's row delegate factories (UserActivityListFragment's injected
 * *UserActivityAdapterDelegateFactory fields; the tree has them only as R8-merged classes). Each
 * builds the activity row ActivityAdapterDelegate of its view type (0 badge, 1 simple, 2 active
 * deal, 3 active discussion, 4 expired deal, 5 expired discussion) with the nested delegate of what
 * the activity is about.
 */

/** A badge activity row; its nested part is the badge preview delegate the caller built. */
class BadgeUserActivityAdapterDelegateFactory {
    fun create(
        imageLoader: ImageLoader,
        dateFormatter: DateFormatter,
        onClick: (UserActivityDataHolder) -> Unit,
        onLongClick: (UserActivityDataHolder) -> Unit,
        badgePreviewDelegate: ItemDelegate,
    ): ItemDelegate = ActivityAdapterDelegate(imageLoader, dateFormatter, onClick, onLongClick, badgePreviewDelegate, 0)
}

/** A row with no nested part: a PlaceholderDelegate, which the row never inflates. */
class SimpleUserActivityAdapterDelegateFactory {
    fun create(
        imageLoader: ImageLoader,
        dateFormatter: DateFormatter,
        onClick: (UserActivityDataHolder) -> Unit,
        onLongClick: (UserActivityDataHolder) -> Unit,
    ): ItemDelegate = ActivityAdapterDelegate(
        imageLoader, dateFormatter, onClick, onLongClick, PlaceholderDelegate(R.layout.item_user_activity), 1
    )
}

/**
 * A deal activity row, active ([expired] false) or expired: its nested part is the deal card (the
 * search suggestion's card, in its expired theme for expired deals) with no tap listener of its own,
 * so the row takes the taps; [onShown] hears of each bound card.
 */
class DealUserActivityAdapterDelegateFactory(private val expired: Boolean) {
    fun create(
        imageLoader: ImageLoader,
        dateFormatter: DateFormatter,
        onClick: (UserActivityDataHolder) -> Unit,
        onLongClick: (UserActivityDataHolder) -> Unit,
        onShown: (ThreadHeaderDataHolder) -> Unit,
    ): ItemDelegate = ActivityAdapterDelegate(
        imageLoader,
        dateFormatter,
        onClick,
        onLongClick,
        DealSuggestionThreadDelegate(imageLoader, onShown, null, false, if (expired) 1 else 0),
        if (expired) 4 else 2
    )
}

/** The shimmer row shown while the activities load (ViewTypeDelegate kind 15). */
class UserActivityPlaceholderAdapterDelegateFactory {
    fun create(): ItemDelegate = ViewTypeDelegate(R.layout.item_user_activity_placeholder, 15)
}

/**
 * A discussion activity row, active ([expired] false) or expired: its nested part is the discussion
 * card (DiscussionFeedbackSuggestionDelegate, in its expired theme for expired threads) with no tap
 * listener of its own, so the row takes the taps; [onShown] is handed to the card.
 */
class DiscussionUserActivityAdapterDelegateFactory(private val expired: Boolean) {
    fun create(
        imageLoader: ImageLoader,
        dateFormatter: DateFormatter,
        onClick: (UserActivityDataHolder) -> Unit,
        onLongClick: (UserActivityDataHolder) -> Unit,
        onShown: (ThreadHeaderDataHolder) -> Unit,
    ): ItemDelegate = ActivityAdapterDelegate(
        imageLoader,
        dateFormatter,
        onClick,
        onLongClick,
        DiscussionFeedbackSuggestionDelegate(imageLoader, onShown, null, false, if (expired) 1 else 0),
        if (expired) 5 else 3
    )
}

/** The badge preview nested in a badge activity row (BelraRoHeaderDelegate's mode 1). */
class UserActivityBadgePreviewAdapterDelegateFactory {
    fun create(imageLoader: ImageLoader): ItemDelegate = BelraRoHeaderDelegate(imageLoader, 1)
}
