/*
 * Builds a screen of search suggestions: one vertical list whose rows are picked by item class
 * from a map of adapter delegates, fed by a SearchViewModel shared with the host activity.
 * onAttach injects the lateinit dependencies first. onViewCreated then builds the delegates, two
 * nested horizontal lists and the outer adapter, and binds the view model's state and events to
 * them. onDestroyView removes the scroll observer registered in onViewCreated. Clicks, deletes and
 * impressions in the delegates go back to the view model as callbacks, and the commands it emits
 * are run here.
 */
package app.fragment

import app.sync3.WrappedConnectionAdapterFactory
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import viewmodel.AssistedViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.home.AppInstanceInfoCache
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import command.GlobalCommandHandlerFactory
import prisalor.EdgeSpacingDecoration
import app.ui.viewholder.MapDelegateProvider
import app.threaddetail.ActiveThreadState
import app.threaddetail.DealItemList
import app.threaddetail.ExpiredThreadState
import app.threaddetail.MultiLineSuggestion
import app.threaddetail.VoucherItemList
import emptystate.ErrorState
import emptystate.LoadingPlaceholder
import emptystate.EmptyState
import emptystate.CustomState
import app.emptyview.EmptyViewAdapterDelegateFactory
import app.image.ImageLoaderFactory
import app.ui.observer.ScrollToStartAdapterDataObserver
import app.exploration3.DelegatingRecyclerFragment
import search.adapter.item.HistoryItem
import search.adapter.item.HistorySectionItem
import search.adapter.item.PreLoadedItem
import search.adapter.item.RegularSectionItem
import search.adapter.item.SuggestionItem
import search.adapter.item.ThreadSuggestionItem
import searchsection.SectionType
import searchsectionitem.SectionItemType
import app.search2.SearchViewModel
import app.search2.GlobalSearchCommand
import emptystate.FooterTimed
import search.adapter.delegate.HorizontalListAdapterDelegateFactory
import search.adapter.delegate.SearchSuggestionSectionAdapterDelegateFactory
import search.adapter.delegate.SearchSuggestionSectionItemAdapterDelegateFactory
import search.adapter.delegate.ThreadSuggestionAdapterDelegateFactory
import search.adapter.delegate.TwoLinesAndAnImageSuggestionAdapterDelegateFactory
import threadstate.ThreadStatus
import threadsuggestion.HorizontalListType
import app.adapter.delegates.SuggestionTwoLinesAdapter
import dagger.android.support.AndroidSupportInjection
import app.common.navigation.ThemeColors
import viewmodel.AssistedViewModelFactoryHolder

class SearchSuggestionFragment : DelegatingRecyclerFragment() {

    /**
     * Like the other lateinit dependencies except viewModel and scrollToStartAdapterDataObserver,
     * this is filled by AndroidSupportInjection in onAttach; reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapterFactory: WrappedConnectionAdapterFactory

    lateinit var emptyViewAdapterDelegateFactory: EmptyViewAdapterDelegateFactory

    lateinit var horizontalListAdapterDelegateFactory: HorizontalListAdapterDelegateFactory

    lateinit var searchSuggestionSectionAdapterDelegateFactory: SearchSuggestionSectionAdapterDelegateFactory

    lateinit var searchSuggestionSectionItemAdapterDelegateFactory: SearchSuggestionSectionItemAdapterDelegateFactory

    lateinit var threadSuggestionAdapterDelegateFactory: ThreadSuggestionAdapterDelegateFactory

    lateinit var twoLinesAndAnImageSuggestionAdapterDelegateFactory: TwoLinesAndAnImageSuggestionAdapterDelegateFactory
    lateinit var imageModelLoaderFactory: ImageLoaderFactory

    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory
    lateinit var viewModelFactory: AssistedViewModelFactory
    lateinit var appInstanceInfoCache: AppInstanceInfoCache
    /**
     * Assigned in onViewCreated, not injected, so it is only usable once the view exists.
     */
    lateinit var viewModel: SearchViewModel
    /**
     * Created in onViewCreated for the current view and removed again in onDestroyView, so each
     * view instance gets a fresh observer bound to its own recyclerView.
     */
    lateinit var scrollToStartAdapterDataObserver: ScrollToStartAdapterDataObserver

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every injected field is set before any later
        // lifecycle callback can read it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // The safe call skips unregistering when onViewCreated never set an adapter; otherwise the
        // observer, which holds recyclerView, is detached from the adapter before the view goes
        // away.
        recyclerView.adapter?.unregisterAdapterDataObserver(scrollToStartAdapterDataObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)

        recyclerView.setBackgroundColor(ThemeColors.resolve(
            view.context,
            android.R.attr.colorBackground
        ))

        val owner = requireActivity()
        val mainActivity = requireActivity()
        val factory = AssistedViewModelFactoryHolder(viewModelFactory, mainActivity, null)
        // Scoped to the activity rather than the fragment, so the same SearchViewModel instance is
        // shared with the activity and survives this fragment's view being recreated.
        viewModel = ViewModelProvider(owner, factory)[SearchViewModel::class.java]

        // This one image loader is shared by the empty-state delegate, the two-line adapter and
        // both thread delegates; the section item delegates below each call create() for their own
        // loader.
        val imageModelLoaderTransformationFactory = imageModelLoaderFactory.create()
        val emptyAdapterDelegate = emptyViewAdapterDelegateFactory.create(imageModelLoaderTransformationFactory)

        // The three section header delegates differ only in SectionType; all of them report
        // selection through the same onSuggestionSectionSelected callback.
        val threadSuggestionSectionAdapterDelegate = searchSuggestionSectionAdapterDelegateFactory.create(
            SectionType.THREAD_SUGGESTION,
            viewModel::onSuggestionSectionSelected
        )
        val suggestionSectionAdapterDelegate = searchSuggestionSectionAdapterDelegateFactory.create(
            SectionType.SUGGESTION,
            viewModel::onSuggestionSectionSelected
        )
        val historySectionAdapterDelegate = searchSuggestionSectionAdapterDelegateFactory.create(
            SectionType.HISTORY,
            viewModel::onSuggestionSectionSelected
        )

        // Only the history item delegate receives a real delete handler; the suggestion and
        // preloaded delegates are given an empty lambda, so their delete action has no effect.
        val moreSuggestionsAdapterDelegate = searchSuggestionSectionItemAdapterDelegateFactory.create(
            SectionItemType.SUGGESTION,
            imageModelLoaderFactory.create(),
            viewModel::onSuggestionItemSelected,
            {}
        )
        val morePreloadedAdapterDelegate = searchSuggestionSectionItemAdapterDelegateFactory.create(
            SectionItemType.PRELOADED,
            imageModelLoaderFactory.create(),
            viewModel::onSuggestionItemSelected,
            {}
        )
        val moreHistoryAdapterDelegate = searchSuggestionSectionItemAdapterDelegateFactory.create(
            SectionItemType.HISTORY,
            imageModelLoaderFactory.create(),
            viewModel::onSuggestionItemSelected,
            viewModel::onItemDeleteButtonClicked
        )

        // Despite its name, this adapter renders every MultiLineSuggestion row inside both
        // horizontal lists; a tap forwards the item's destination together with its click event.
        val history = SuggestionTwoLinesAdapter(
            imageModelLoaderTransformationFactory,
            { viewModel.onSuggestionClicked(it.destination, it.ocularOnClickEvent) },
            viewModel::onSuggestionShown
        )
        // The active and expired thread delegates differ only in ThreadStatus; a tap is forwarded
        // only when holder.destination is non-null, so items without a destination ignore clicks.
        val activeThread = threadSuggestionAdapterDelegateFactory.create(
            ThreadType.DEAL,
            ThreadStatus.ACTIVE,
            imageModelLoaderTransformationFactory,
            viewModel::onThreadSuggestionShown,
            { holder -> holder.destination?.let { viewModel.onSuggestionClicked(it, holder.ocularOnClickEvent) } }
        )
        val expiredThread = threadSuggestionAdapterDelegateFactory.create(
            ThreadType.DEAL,
            ThreadStatus.EXPIRED,
            imageModelLoaderTransformationFactory,
            viewModel::onThreadSuggestionShown,
            { holder -> holder.destination?.let { viewModel.onSuggestionClicked(it, holder.ocularOnClickEvent) } }
        )

        // The deal and voucher rows are given separate adapter instances built from the same
        // delegate map, so each horizontal list gets its own adapter.
        val dealAdapter = adapterFactory.create(
            MapDelegateProvider(
                mapOf(
                    MultiLineSuggestion::class to history,
                    ActiveThreadState::class to activeThread,
                    ExpiredThreadState::class to expiredThread
                )
            )
        )
        val voucherAdapter = adapterFactory.create(
            MapDelegateProvider(
                mapOf(
                    MultiLineSuggestion::class to history,
                    ActiveThreadState::class to activeThread,
                    ExpiredThreadState::class to expiredThread
                )
            )
        )

        // LinearSnapHelper settles the row on one item after a fling. The layout manager is passed
        // as a lambda because a LayoutManager can belong to only one RecyclerView, so each bound
        // list needs a fresh one.
        val dealSuggestions = horizontalListAdapterDelegateFactory.create(
            HorizontalListType.SEARCH_SUGGESTION_DEAL,
            dealAdapter,
            EdgeSpacingDecoration(
                requireContext(),
                R.dimen.thread_detail_suggestions_recycler_view_offset,
                R.dimen.thread_detail_suggestions_recycler_view_inner_offset
            ),
            LinearSnapHelper(),
            { LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) },
            { listOf(history, activeThread, expiredThread) }
        )
        val voucherSuggestions = horizontalListAdapterDelegateFactory.create(
            HorizontalListType.SEARCH_SUGGESTION_VOUCHER,
            voucherAdapter,
            EdgeSpacingDecoration(
                requireContext(),
                R.dimen.thread_detail_suggestions_recycler_view_offset,
                R.dimen.thread_detail_suggestions_recycler_view_inner_offset
            ),
            LinearSnapHelper(),
            { LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) },
            { listOf(history, activeThread, expiredThread) }
        )

        // The outer adapter maps each row class to its delegate; the four empty-state classes
        // (loading, error, empty, custom) all share one delegate.
        val adapter = adapterFactory.create(
            MapDelegateProvider(
                mapOf(
                    LoadingPlaceholder::class to emptyAdapterDelegate,
                    ErrorState::class to emptyAdapterDelegate,
                    EmptyState::class to emptyAdapterDelegate,
                    CustomState::class to emptyAdapterDelegate,
                    RegularSectionItem::class to suggestionSectionAdapterDelegate,
                    HistorySectionItem::class to historySectionAdapterDelegate,
                    ThreadSuggestionItem::class to threadSuggestionSectionAdapterDelegate,
                    SuggestionItem::class to moreSuggestionsAdapterDelegate,
                    DealItemList::class to dealSuggestions,
                    VoucherItemList::class to voucherSuggestions,
                    PreLoadedItem::class to morePreloadedAdapterDelegate,
                    HistoryItem::class to moreHistoryAdapterDelegate
                )
            )
        )

        // Bound to viewLifecycleOwner and this.view, which is non-null here because onViewCreated
        // has already been given the view.
        val globalCommandHandler = globalCommandHandlerFactory.create(
            requireActivity(),
            viewLifecycleOwner,
            this.view,
            appInstanceInfoCache
        )
        // Observed with viewLifecycleOwner, so commands arrive only while the view is active. A
        // GlobalSearchCommand is unwrapped and passed to the handler. ShowSearchResults starts an
        // activity only when an intent can be built for its query. Any other command is ignored.
        viewModel.events.observe(viewLifecycleOwner) { command -> if (command is GlobalSearchCommand) globalCommandHandler.handleCommand(command.command) else if (command is app.search2.ShowSearchResults) app.ui.actions.DestinationIntents.createSearchIntent(requireContext(), command.query, null)?.let { startActivity(it) } }

        // The observer is registered before the adapter is attached and before the first
        // submitList, so it already sees the first list the view model delivers.
        scrollToStartAdapterDataObserver = ScrollToStartAdapterDataObserver(recyclerView, 1)
        adapter.registerAdapterDataObserver(scrollToStartAdapterDataObserver)
        recyclerView.adapter = adapter

        // Each new state replaces the whole list; submitList takes care of diffing old rows
        // against new ones.
        viewModel.state.observe(viewLifecycleOwner) { state -> adapter.submitList(state.items as List<FooterTimed>) }
        // Runs the query-change path once with the query the shared view model already holds, so a
        // recreated view starts from the text that was typed before.
        viewModel.onQueryTextChange(viewModel.query)

        // Looked up once and captured by the scroll listener below instead of on every scroll
        // event.
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Hides the keyboard once the user starts scrolling the suggestions
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only SCROLL_STATE_DRAGGING, which starts with a user touch, hides the keyboard.
                // Programmatic scrolls and the settling phase of a fling leave it open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A flags value of 0 hides the soft input with no extra conditions.
                    inputMethodManager.hideSoftInputFromWindow(recyclerView.windowToken, 0)
                }
            }
        })
    }
}
