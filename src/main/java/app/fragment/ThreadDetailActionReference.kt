/*
 * Sends a single one-argument callback to one of many view model actions, chosen by the caseIndex
 * fixed when the instance is built. Every branch casts both the receiver and the argument to the
 * types that branch expects, so caseIndex, receiver and argument type must agree. Most branches
 * target ThreadDetailViewModel. They either call a handler directly, post a navigation or
 * menu-sheet command to eventLiveData through l, or launch a coroutine on viewModelScope with the
 * io dispatcher. Index 26 targets LoyaltyViewModel, while 27, 28 and every unmatched index target
 * PointsAndRewardsViewModel.
 */
package app.fragment

import androidx.lifecycle.viewModelScope
import app.analytics.event.CompositeTrackingPixelEvent
import com.pelnono.analytics.model.OcularAction
import app.common.bottomsheet.CapturedFunction
import app.common.navigation.MenuSheetContent
import app.common.navigation.OpenDestination2
import app.navigation.globalCommandOf
import presentation.threadlist.ThreadDetailRefAdapter
import app.rewards.RewardItem
import app.threaddetail.AdditionalInfoLikersArgs
import app.threaddetail.DestinationDataHolder
import app.threaddetail.DestinationHolder
import app.threaddetail.KeywordDataHolder
import app.threaddetail.LoadThreadDetailCoroutine2
import app.threaddetail.ShowMoreState
import app.threaddetail.StartEditKeywordActivity
import app.threaddetail.StartThreadUpdatesNav
import app.threaddetail.StartUserProfileActivity as StartUserProfileNav
import app.threaddetail.ThreadDataHolder
import app.threaddetail.ThreadDiffOrMenuFunction
import app.threaddetail.ThreadIdType
import app.threaddetail.ThreadIdWithType
import app.threaddetail.ThreadKey
import app.threaddetail.ThreadTypeHolder
import app.threaddetail.UserBannerKey
import app.userprofile.DataHolder
import app.userprofile.InitScreenAction
import app.userprofile.LoyaltyViewModel
import app.userprofile.OpenRewardsSheetCoroutine
import app.userprofile.PointsAndRewardsViewModel
import app.userprofile.RefreshCoroutine
import app.userprofile.SelectItemCoroutine
import app.userprofile.ThreadLoadedEvent
import app.userprofile.UserDataHolder
import com.pelnono.bottomsheet.BottomSheet
import com.pelnono.presentation.threaddetail.ThreadAdditionalInfoDisplayModel.DataHolder as AdditionalInfoDataHolder
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import com.pelnono.presentation.threaddetail.ThreadUpdateDisplayModel.DataHolder as UpdateDataHolder
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.launch

/**
 * receiver is typed Any so one class can serve several view models, and caseIndex picks both the
 * receiver type and the method called on it.
 */
class ThreadDetailActionReference(
    private val receiver: Any,
    private val caseIndex: Int
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun invoke(p1: Any?) {
        // Nothing is checked before casting. A mismatched index and argument throws
        // ClassCastException. A null argument fails every branch, because each cast targets a
        // non-null type.
        when (caseIndex) {
            // Cases 0 to 9 all take a ThreadDataHolder and pass it straight to the matching
            // ThreadDetailViewModel handler, except case 3, whose shareThread call takes no
            // argument.
            0 -> {
                val p1d = p1 as ThreadDataHolder
                (receiver as ThreadDetailViewModel).onThreadInStoreClicked(p1d)
            }
            1 -> {
                val p1d = p1 as ThreadDataHolder
                (receiver as ThreadDetailViewModel).onFollowUserClicked(p1d)
            }
            2 -> {
                val p1d = p1 as ThreadDataHolder
                (receiver as ThreadDetailViewModel).onGoToBottomClicked(p1d)
            }
            3 -> {
                val d = p1 as ThreadDataHolder
                (receiver as ThreadDetailViewModel).shareThread()
            }
            4 -> {
                val p1d = p1 as ThreadDataHolder
                (receiver as ThreadDetailViewModel).onUserImageClicked(p1d)
            }
            5 -> {
                val p1d = p1 as ThreadDataHolder
                (receiver as ThreadDetailViewModel).onThreadSaveForLaterClicked(p1d)
            }
            // Cases 6 and 7 share the argument type and differ only in the handler they call, plus
            // vote versus minus vote.
            6 -> {
                val p1d = p1 as ThreadDataHolder
                (receiver as ThreadDetailViewModel).onDealThreadVotePlusClicked(p1d)
            }
            7 -> {
                val p1d = p1 as ThreadDataHolder
                (receiver as ThreadDetailViewModel).onDealThreadVoteMinusClicked(p1d)
            }
            8 -> {
                val p1d = p1 as ThreadDataHolder
                (receiver as ThreadDetailViewModel).onDealThreadVoucherCodeClicked(p1d)
            }
            9 -> {
                val p1d = p1 as ThreadDataHolder
                (receiver as ThreadDetailViewModel).onThreadGetDealClicked(p1d)
            }
            // Case 10 is keyed by ThreadKey rather than by a data holder.
            10 -> {
                val key = p1 as ThreadKey
                (receiver as ThreadDetailViewModel).onGroupCountClicked(key)
            }
            11 -> {
                val p1d = p1 as ThreadTypeHolder
                (receiver as ThreadDetailViewModel).onNorveVexClicked(p1d)
            }
            // Cases 11 and 12 both route to onNorveVexClicked, so either index gives the
            // same result.
            12 -> {
                val p1d = p1 as ThreadTypeHolder
                (receiver as ThreadDetailViewModel).onNorveVexClicked(p1d)
            }
            // Cases 13 to 16 take the additional-info DataHolder, imported under an alias so it
            // does not clash with the userprofile DataHolder used by the else branch.
            13 -> {
                val d = p1 as AdditionalInfoDataHolder
                (receiver as ThreadDetailViewModel).onThreadAdditionalInfoLikeActionClicked(d)
            }
            14 -> {
                val it = p1 as AdditionalInfoDataHolder
                val viewModel = receiver as ThreadDetailViewModel
                // Rather than calling a handler, this posts the likers screen arguments directly,
                // taking both the thread id and the additional-info id from the holder.
                viewModel.eventLiveData.l(AdditionalInfoLikersArgs(it.threadId, it.additionalInfoId))
            }
            15 -> {
                val holder = p1 as AdditionalInfoDataHolder
                val viewModel = receiver as ThreadDetailViewModel
                // The holder is used twice: it is captured here to feed the BottomSheet supplier,
                // and it is also passed as the sheet's data below.
                val captured = CapturedFunction(holder, 6)
                // The adapter points back at onThreadAdditionalInfoBottomSheetAction, whose
                // descriptor shows it takes a String and a Bundle, so the chosen menu item is
                // routed back into the view model.
                val action = ThreadDetailRefAdapter(2, viewModel, ThreadDetailViewModel::class.java, "onThreadAdditionalInfoBottomSheetAction", "onThreadAdditionalInfoBottomSheetAction(Ljava/lang/String;Landroid/os/Bundle;)V", 0, 5)
                val sheet = BottomSheet(captured)
                // globalCommandOf wraps the sheet content before it reaches eventLiveData. The
                // analytics name comes from the holder, while threadId is left null.
                viewModel.eventLiveData.l(globalCommandOf(MenuSheetContent(
                    titleResId = R.string.bottom_sheet_context_menu_title_additional_info,
                    menuResId = R.menu.fragment_thread_context_menu_thread_additional_info,
                    function = action,
                    data = holder,
                    sheetSupplier = sheet,
                    analyticsName = holder.analyticsName,
                    threadId = null,
                    flags = 132
                )))
            }
            16 -> {
                val holder = p1 as AdditionalInfoDataHolder
                val viewModel = receiver as ThreadDetailViewModel
                // Cases 16 and 18 post the same StartUserProfileNav. They differ only in the
                // argument type the user id and banner flag are read from.
                viewModel.eventLiveData.l(StartUserProfileNav(holder.userId, holder.hasUserTypeBanner))
            }
            17 -> {
                val it = p1 as ThreadIdWithType
                val viewModel = receiver as ThreadDetailViewModel
                // Reloads the thread named by the argument while reusing the view model's current
                // progress flag, option, option source and CSAT parameters, so only the id and
                // type change.
                ThreadDetailViewModel.loadThreadWithDefaults(
                    viewModel,
                    it.threadId,
                    it.threadType,
                    viewModel.showProgress,
                    null,
                    false,
                    viewModel.option,
                    viewModel.optionSource,
                    viewModel.showCsatParams,
                    false,
                    768
                )
            }
            18 -> {
                val p0 = p1 as UserBannerKey
                val viewModel = receiver as ThreadDetailViewModel
                viewModel.eventLiveData.l(StartUserProfileNav(p0.userId, p0.hasUserTypeBanner))
            }
            19 -> {
                val state = p1 as ShowMoreState
                val viewModel = receiver as ThreadDetailViewModel
                // The load runs in viewModelScope, so it is cancelled when the view model is
                // cleared. The io dispatcher keeps it off the main thread.
                viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.io, block = LoadThreadDetailCoroutine2(viewModel, null))
            }
            20 -> {
                val event = p1 as KeywordDataHolder
                val viewModel = receiver as ThreadDetailViewModel
                // Forwards the keyword's hash, temperature, text and instant-email flag to the
                // keyword editing screen.
                viewModel.eventLiveData.l(StartEditKeywordActivity(event.keywordHash, event.temperature, event.keyword, event.instantEmail))
            }
            21 -> {
                val it = p1 as UpdateDataHolder
                val viewModel = receiver as ThreadDetailViewModel
                // ThreadDiffOrMenuFunction is referenced directly and wrapped by BottomSheet
                // below, instead of a captured holder as in case 15.
                val anchor = ThreadDiffOrMenuFunction
                val action = ThreadDetailRefAdapter(2, viewModel, ThreadDetailViewModel::class.java, "onThreadUpdateBottomSheetAction", "onThreadUpdateBottomSheetAction(Ljava/lang/String;Landroid/os/Bundle;)V", 0, 6)
                // Mirrors case 15 for thread updates, with its own title, menu and callback, and
                // sends no analytics name.
                viewModel.eventLiveData.l(globalCommandOf(MenuSheetContent(
                    titleResId = R.string.bottom_sheet_context_menu_title_update,
                    menuResId = R.menu.fragment_thread_context_menu_thread_update,
                    function = action,
                    data = it,
                    sheetSupplier = BottomSheet(anchor),
                    analyticsName = null,
                    threadId = null,
                    flags = 196
                )))
            }
            22 -> {
                val data = p1 as ThreadIdType
                val viewModel = receiver as ThreadDetailViewModel
                // Passes the id of the thread type, not the type itself, to the updates screen.
                viewModel.eventLiveData.l(StartThreadUpdatesNav(data.threadId, data.threadType.id))
            }
            23 -> {
                val p0 = p1 as DestinationHolder
                (receiver as ThreadDetailViewModel).navigateToDestination(p0.destination)
            }
            24 -> {
                val p0 = p1 as DestinationHolder
                val viewModel = receiver as ThreadDetailViewModel
                val url = p0.impressionTrackingPixelUrl
                // With a null pixel URL this branch does nothing. The tracking name is taken from
                // the view model's current threadType, not from the holder.
                if (url != null) {
                    val type = viewModel.threadType
                    val pixel = CompositeTrackingPixelEvent(url, viewModel.threadSupport.trackingName(type))
                    viewModel.eventTracker.track(pixel)
                }
            }
            25 -> {
                val p0 = p1 as DestinationDataHolder
                val viewModel = receiver as ThreadDetailViewModel
                val destination = p0.destination
                // A null destination does nothing. Otherwise it opens with fixed source tracking
                // and campaign ids, and adds the loaded item's id only when an item is loaded.
                if (destination != null) {
                    val item = viewModel.loadedItem
                    viewModel.eventLiveData.l(globalCommandOf(OpenDestination2(
                        destination = destination,
                        sourceTrackingId = "user_type_banner",
                        sourceCampaignId = "deal",
                        mplItemId = if (item != null) item.itemId() else null
                    )))
                }
            }
            26 -> {
                val dataHolder = p1 as UserDataHolder
                val viewModel = receiver as LoyaltyViewModel
                // This is the only branch whose receiver is LoyaltyViewModel. It refreshes with
                // the user data holder on the io dispatcher.
                viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.io, block = RefreshCoroutine(dataHolder, viewModel, null))
            }
            27 -> {
                val otherEvent = p1 as RewardItem
                val viewModel = receiver as PointsAndRewardsViewModel
                // The selected RewardItem is handed to SelectItemCoroutine, which runs in the view
                // model's scope on the io dispatcher.
                viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.io, block = SelectItemCoroutine(viewModel, otherEvent, null))
            }
            28 -> {
                val event = p1 as OcularAction
                val viewModel = receiver as PointsAndRewardsViewModel
                val isOpened = event is ThreadLoadedEvent
                // Every OcularAction starts InitScreenAction, and the action itself is not handed
                // to the coroutine.
                viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.io, block = InitScreenAction(viewModel, null))
            }
            else -> {
                // Catches every index outside 0 to 28, including negative ones, and treats the
                // argument as a userprofile DataHolder for opening the rewards sheet.
                val p0 = p1 as DataHolder
                val viewModel = receiver as PointsAndRewardsViewModel
                viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.io, block = OpenRewardsSheetCoroutine(viewModel, p0, null))
            }
        }
    }
}
