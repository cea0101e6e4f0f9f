package presentation.threadlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.session.SaveHottestCurrentTimeFrameFilterUseCase
import app.auth.flow.SuggestionBookmarkUseCase
import app.auth.flow.RemoveThreadFromBookmarksUseCase
import app.exploration.GetExplorationDataUseCase
import app.sponsored.SponsoredThreadTraffickerFactory
import app.flow2.CoroutineDispatcherProvider
import app.list.AdapterOnBindItemCollectorFactory
import app.list.StableIdRegistry
import app.sponsored2.ThreadListLoader
import app.tracking.EventTracker
import app.vote.VoteOnThreadUseCase
import bookmarks.ThreadReminderAnalyticsSender
import keywords.SubscribeToKeywordUseCase
import reminder.ReminderFetcher
import viewmodel.AssistedViewModelFactory

/**
 * ThreadListFragment's view model factory, in place of the R8-merged presentation.threadlist.ActivityInjector (the
 * fragment's `threadListViewModelFactory`): the view model's constructor, minus the SavedStateHandle the fragment's
 * saved state gives (viewmodel.AssistedViewModelFactoryHolder); one HidePinnedThreadUseCase serves hide and unhide.
 */
class ThreadListViewModelFactory(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val threadListReducerFactory: ThreadListReducerFactory,
    private val adapterOnBindItemCollectorFactory: AdapterOnBindItemCollectorFactory,
    private val sponsoredThreadTraffickerFactory: SponsoredThreadTraffickerFactory,
    private val analyticsDispatcher: EventTracker,
    private val getExplorationData: GetExplorationDataUseCase,
    private val paginateThreadList: ThreadListLoader,
    private val voteOnThread: VoteOnThreadUseCase,
    private val addThreadToBookmarks: SuggestionBookmarkUseCase,
    private val removeThreadFromBookmarks: RemoveThreadFromBookmarksUseCase,
    private val saveHottestCurrentTimeFrameFilterUseCase: SaveHottestCurrentTimeFrameFilterUseCase,
    private val analyticsHelper: CoroutineScopeHolder,
    private val hidePinnedThread: HidePinnedThreadUseCase,
    private val hideListBanner: HideListBannerUseCase,
    private val subscribeToKeyword: SubscribeToKeywordUseCase,
    private val addThreadReminderUseCase: ReminderFetcher,
    private val threadReminderAnalyticsSender: ThreadReminderAnalyticsSender,
    private val uniqueIdProvider: StableIdRegistry,
) : AssistedViewModelFactory {
    override fun create(handle: SavedStateHandle): ViewModel = ThreadListViewModel(
        handle, coroutineDispatcherProvider, threadListReducerFactory, adapterOnBindItemCollectorFactory,
        sponsoredThreadTraffickerFactory, analyticsDispatcher, getExplorationData, paginateThreadList, voteOnThread,
        addThreadToBookmarks, removeThreadFromBookmarks, saveHottestCurrentTimeFrameFilterUseCase, analyticsHelper,
        hidePinnedThread, hidePinnedThread, hideListBanner, subscribeToKeyword, addThreadReminderUseCase,
        threadReminderAnalyticsSender, uniqueIdProvider,
    )
}
