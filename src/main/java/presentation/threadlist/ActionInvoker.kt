/*
 * Turns a numeric kind plus an untyped receiver into a no-argument callback, so one class can
 * serve as many small screen actions. invoke switches on kind and casts the receiver to the view
 * model type that branch expects. The branch then calls one of the receiver's methods, posts an
 * event to its events holder, or launches a task in its viewModelScope on Dispatchers.Default.
 * Kind and receiver must be paired correctly by whoever constructs the invoker, because nothing
 * checks them at construction.
 */
package presentation.threadlist

import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.json.JSONObject

class ActionInvoker(private val kind: Int, private val receiver: Any) : () -> Unit {
    override fun invoke() {
        // A receiver of the wrong type for its kind throws ClassCastException from the cast only
        // when invoke runs. Any kind outside 0 to 28, negatives included, falls to the else
        // branch.
        when (kind) {
            0 -> {
                (receiver as ThreadListViewModel).retryAfterError()
            }
            1 -> {
                val viewModel = receiver as ThreadListViewModel
                // The id of the time frame currently chosen for the view model's criteria goes to
                // the sheet. onTimeFrameSelected is passed as a bound reference, so a choice made
                // in the sheet returns to this same view model instance.
                val selectedItemId = timeframe.TimeFrames.selectionFor(viewModel.criteria).selectedItemId
                val menu = sheet.MenuSheet(
                    R.string.timeframe_selector_filter_by,
                    R.menu.hottest_time_frame_menu,
                    viewModel::onTimeFrameSelected,
                    null,
                    null,
                    null,
                    selectedItemId,
                    116
                )
                // The sheet is not shown here; it is wrapped in ShowMenuSheet and posted through
                // events for whatever observes them.
                viewModel.events.setValue(ShowMenuSheet(menu))
            }
            2 -> {
                val viewModel = receiver as alerts.AlertsViewModel
                // The task object is the launch block, so it runs as a suspend CoroutineScope
                // extension on the Default dispatcher and is cancelled with viewModelScope when
                // the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.Default, block = alerts.AlertsLoadTask(viewModel))
            }
            // Kinds 3, 4 and 5 behave identically, each calling reload directly on the calling
            // thread.
            3 -> {
                (receiver as alerts.AlertsViewModel).reload()
            }
            4 -> {
                (receiver as alerts.AlertsViewModel).reload()
            }
            5 -> {
                (receiver as alerts.AlertsViewModel).reload()
            }
            6 -> {
                val viewModel = receiver as groups.GroupsViewModel
                viewModel.viewModelScope.launch(Dispatchers.Default, block = groups.GroupsLoadTask(viewModel))
            }
            // Kinds 7 and 8 both launch GroupsReloadTask, while kind 6 launches GroupsLoadTask.
            7 -> {
                val viewModel = receiver as groups.GroupsViewModel
                viewModel.viewModelScope.launch(Dispatchers.Default, block = groups.GroupsReloadTask(viewModel))
            }
            8 -> {
                val viewModel = receiver as groups.GroupsViewModel
                viewModel.viewModelScope.launch(Dispatchers.Default, block = groups.GroupsReloadTask(viewModel))
            }
            9 -> {
                val viewModel = receiver as search.SearchViewModel
                viewModel.viewModelScope.launch(Dispatchers.Default, block = search.SearchLoadTask(viewModel))
            }
            10 -> {
                val viewModel = receiver as messages.MessagesViewModel
                viewModel.events.setValue(messages.MessagesSheetEvent(sheet.SheetDismiss))
            }
            11 -> {
                val viewModel = receiver as messages.MessagesViewModel
                viewModel.viewModelScope.launch(Dispatchers.Default, block = messages.MessagesLoadTask(viewModel))
            }
            12 -> {
                val viewModel = receiver as messages.MessagesViewModel
                viewModel.viewModelScope.launch(Dispatchers.Default, block = messages.MessagesReloadTask(viewModel))
            }
            13 -> {
                val viewModel = receiver as messages.MessagesViewModel
                viewModel.viewModelScope.launch(Dispatchers.Default, block = messages.MessagesSyncTask(viewModel))
            }
            // Kinds 14 and 15 post the same SheetClose value but convert it through different
            // helpers: toContainerEvent for the container view model and toDetailEvent for the
            // detail view model.
            14 -> {
                val viewModel = receiver as com.pelnono.presentation.threaddetail.ThreadDetailContainerViewModel
                viewModel.events.setValue(sheetevents.SheetEvents.toContainerEvent(sheet.SheetClose))
            }
            15 -> {
                val viewModel = receiver as com.pelnono.presentation.threaddetail.ThreadDetailViewModel
                viewModel.events.setValue(sheetevents.SheetEvents.toDetailEvent(sheet.SheetClose))
            }
            16 -> {
                val viewModel = receiver as merchants.MerchantsViewModel
                viewModel.viewModelScope.launch(Dispatchers.Default, block = merchants.MerchantsLoadTask(viewModel))
            }
            17 -> {
                (receiver as com.pelnono.presentation.threaddetail.ThreadDetailContainerViewModel).refresh(true)
            }
            18 -> {
                val viewModel = receiver as com.pelnono.presentation.threaddetail.ThreadDetailViewModel
                // Mirrors kind 1 for comments. The current sort's menuItemId takes the place the
                // time frame id has there, and selections go to
                // onCommentSortBySelectorBottomSheetAction.
                val selectedItemId = viewModel.commentListState.sortBy.value.menuItemId
                viewModel.events.setValue(
                    sheetevents.SheetEvents.toDetailEvent(
                        sheet.MenuSheet(
                            R.string.comment_sort_by,
                            R.menu.fragment_thread_context_menu_comment_sort_by_selector,
                            viewModel::onCommentSortBySelectorBottomSheetAction,
                            null,
                            null,
                            null,
                            selectedItemId,
                            116
                        )
                    )
                )
            }
            19 -> {
                val viewModel = receiver as com.pelnono.presentation.threaddetail.ThreadDetailViewModel
                // Kinds 19 and 20 differ only in the anchor, END here and START in kind 20; both
                // pass true.
                viewModel.showCommentList(commentlist.CommentListAnchor.END, true)
            }
            20 -> {
                val viewModel = receiver as com.pelnono.presentation.threaddetail.ThreadDetailViewModel
                viewModel.showCommentList(commentlist.CommentListAnchor.START, true)
            }
            21 -> {
                val loader = receiver as paging.PageLoader
                // reset is called before load, so the load runs against the state reset has just
                // set rather than the earlier one.
                loader.reset()
                loader.load()
            }
            22 -> {
                (receiver as challenges.ChallengeDetailViewModel).finish(null)
            }
            // Kinds 23 and 24 both launch ChallengeDetailLoadTask. For the challenges list, kinds
            // 25 and 27 launch ChallengesLoadTask and kind 26 launches ChallengesRefreshTask.
            23 -> {
                val viewModel = receiver as challenges.ChallengeDetailViewModel
                viewModel.viewModelScope.launch(Dispatchers.Default, block = challenges.ChallengeDetailLoadTask(viewModel))
            }
            24 -> {
                val viewModel = receiver as challenges.ChallengeDetailViewModel
                viewModel.viewModelScope.launch(Dispatchers.Default, block = challenges.ChallengeDetailLoadTask(viewModel))
            }
            25 -> {
                val viewModel = receiver as challenges.ChallengesViewModel
                viewModel.viewModelScope.launch(Dispatchers.Default, block = challenges.ChallengesLoadTask(viewModel))
            }
            26 -> {
                val viewModel = receiver as challenges.ChallengesViewModel
                viewModel.viewModelScope.launch(Dispatchers.Default, block = challenges.ChallengesRefreshTask(viewModel))
            }
            27 -> {
                val viewModel = receiver as challenges.ChallengesViewModel
                viewModel.viewModelScope.launch(Dispatchers.Default, block = challenges.ChallengesLoadTask(viewModel))
            }
            28 -> {
                val viewModel = receiver as profile.OwnProfileViewModel
                val event = tracking.TrackingEvent.CLICK_DETAILS_POINTS_AND_REWARDS
                // The screen context is the one-key JSON string
                // {"screen_name":"own_user_profile"}, wrapped in OcularContext.
                val screen = JSONObject().put("screen_name", "own_user_profile").toString()
                val context = OcularContext(screen)
                // The click is handed to the tracker first; OpenPointsAndRewards is posted to
                // events only after track returns.
                viewModel.tracker.track(tracking.TrackingCall(null, event, null, null, context, null, 45))
                viewModel.events.setValue(profile.OpenPointsAndRewards)
            }
            else ->            {
                // SheetDismiss is wrapped by a_2.P before being posted to the profile settings
                // events.
                val viewModel = receiver as profile.ProfileSettingsViewModel
                viewModel.events.setValue(android.support.v4.media.session.a_2.P(sheet.SheetDismiss))
            }
        }
    }
}
