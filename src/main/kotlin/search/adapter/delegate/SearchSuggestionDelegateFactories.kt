package search.adapter.delegate

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.adapter.delegates.BaseDisplayAdapter
import app.adapter.delegates.DealSuggestionThreadDelegate
import app.adapter.delegates.SuggestionDelegate
import app.adapter.delegates.SuggestionTwoLinesAdapter
import app.image.ImageLoader
import app.list.DelegateAdapter
import app.threaddetail.DestinationHolder
import app.threaddetail.ThreadHeaderDataHolder
import app.ui.viewholder.ItemDelegate
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import search.adapter.item.DestinationDataHolder
import search.adapter.item.ViewAllDataHolder
import searchsection.SectionType
import searchsectionitem.SectionItemType
import threadstate.ThreadStatus
import threadsuggestion.HorizontalListType
import android.view.ViewGroup

/** Builds the section header delegates of the search suggestions. */
class SearchSuggestionSectionAdapterDelegateFactory {
    fun create(type: SectionType, onViewAllClick: (ViewAllDataHolder) -> Unit): ItemDelegate =
        SearchSectionDelegate(type, onViewAllClick)
}

/** Builds the row delegates of the search suggestions sections. */
class SearchSuggestionSectionItemAdapterDelegateFactory {
    fun create(
        type: SectionItemType,
        imageLoader: ImageLoader,
        onItemClick: (DestinationDataHolder) -> Unit,
        onDeleteClick: (DestinationDataHolder) -> Unit,
    ): ItemDelegate = SectionItemDelegate(type, imageLoader, onItemClick, onDeleteClick)
}

/**
 * Builds the delegate of a suggested thread card: the deal suggestion card, in its expired theme for
 * expired threads. [onShown] hears of each bound card, [onClick] of a tapped one.
 */
class ThreadSuggestionAdapterDelegateFactory {
    fun create(
        threadType: ThreadType,
        status: ThreadStatus,
        imageLoader: ImageLoader,
        onShown: (ThreadHeaderDataHolder) -> Unit,
        onClick: (ThreadHeaderDataHolder) -> Unit,
    ): ItemDelegate = DealSuggestionThreadDelegate(
        imageLoader,
        onShown,
        onClick,
        false,
        if (status == ThreadStatus.EXPIRED) 1 else 0,
    )
}

/** Builds the delegate of a suggestion with two lines of text and an image. */
class TwoLinesAndAnImageSuggestionAdapterDelegateFactory {
    fun create(
        imageLoader: ImageLoader,
        onClick: (DestinationHolder) -> Unit,
        onShown: (DestinationHolder) -> Unit,
    ): ItemDelegate = SuggestionTwoLinesAdapter(imageLoader, onClick, onShown)
}

/**
 * Builds the delegate of a horizontal list of suggestions (deals or vouchers): a row holding its own
 * list, shown through [adapter], with [decoration] and [snapHelper]. The cards of a list wrap their
 * content; the width is handed to the [delegates] of its cards when the row is created.
 */
class HorizontalListAdapterDelegateFactory {
    fun create(
        type: HorizontalListType,
        adapter: DelegateAdapter,
        decoration: RecyclerView.ItemDecoration?,
        snapHelper: SnapHelper?,
        layoutManager: () -> RecyclerView.LayoutManager,
        delegates: () -> List<ItemDelegate>,
    ): ItemDelegate = SuggestionDelegate(
        R.layout.row_suggestions_list,
        adapter,
        decoration,
        snapHelper,
        { _, _ -> ViewGroup.LayoutParams.WRAP_CONTENT },
        { width ->
            delegates().forEach {
                when (it) {
                    is SuggestionTwoLinesAdapter -> it.width = width
                    is BaseDisplayAdapter -> it.itemWidth = width
                }
            }
        },
        when (type) {
            HorizontalListType.SEARCH_SUGGESTION_DEAL -> 1
            HorizontalListType.SEARCH_SUGGESTION_VOUCHER -> 2
        },
    )
}
