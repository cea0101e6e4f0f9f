/*
 * Routes one-argument callbacks from comment, thread-detail and search code to a view-model
 * action, picked by the integer kind stored at construction. Each call casts the bound receiver to
 * MainCommentDetailViewModel, SearchViewModel or ThreadDetailViewModel, and casts the argument to
 * the holder type that branch expects. It then calls a view-model method, sends a tracking pixel,
 * launches a coroutine or posts an event. The secondary constructor fills in the reference's name
 * and signature for ThreadDetailViewModel kinds, but invoke never reads them.
 */
package app.fragment

import androidx.lifecycle.viewModelScope
import app.analytics.event.CompositeTrackingPixelEvent
import app.common.navigation.MenuSheetContent
import app.threaddetail.CommentLikerArgs
import app.threaddetail.DestinationHolder
import app.threaddetail.ThreadHeaderDataHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.pelnono.bottomsheet.BottomSheet
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel
import com.pelnono.presentation.threaddetail.MenuItemsUpdater
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import com.pelnono.presentation.threaddetail.ThreadHeaderDisplayModel
import com.pelnono.presentation.threaddetail.ThreadMetaDataDisplayModel
import com.tippingcanoe.hukd.R
import presentation.threadlist.ThreadDetailRefAdapter
import search.SearchViewModel
import search.ThreadDetailSuspendAction
import search.adapter.item.DestinationDataHolder
import search.adapter.item.ViewAllDataHolder
import showSnackbarHost.ErrorReporter

// Bound callable reference; [kind] selects which receiver method is invoked.
class ThreadDetailEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.i(arity, flags, owner, receiver, name, signature), (Any?) -> Unit {

    /**
     * Builds a one-argument reference to a ThreadDetailViewModel with flags 0, deriving the member
     * name and JVM signature from kind and storing kind for invoke to dispatch on. Kinds 15 to 29
     * cast the receiver to ThreadDetailViewModel, while kinds 0 to 14 cast it to other view-model
     * types.
     */
    constructor(receiver: ThreadDetailViewModel, kind: Int) : this(
        1,
        receiver,
        ThreadDetailViewModel::class.java,
        when (kind) {
            // Kinds 16 to 29 each map to their own handler name; for example, 24 gives
            // onDealThreadVotePlusClicked. Any other kind, such as 15, falls to
            // showLikerListScreen.
            16 -> "onCommentOverflowClicked"
            17 -> "onMerchantClicked"
            18 -> "onThreadInStoreClicked"
            19 -> "onFollowUserClicked"
            20 -> "onGoToBottomClicked"
            21 -> "onThreadShareClicked"
            22 -> "onUserImageClicked"
            23 -> "onThreadSaveForLaterClicked"
            24 -> "onDealThreadVotePlusClicked"
            25 -> "onDealThreadVoteMinusClicked"
            26 -> "onDealThreadVoucherCodeClicked"
            27 -> "onThreadGetDealClicked"
            28 -> "onDescriptionLinkClicked"
            29 -> "onGroupCountClicked"
            else -> "showLikerListScreen"
        },
        when (kind) {
            // Each signature names the holder type taken and a void return, and it must stay
            // paired with the name chosen above for the same kind.
            16 -> "onCommentOverflowClicked(Lcom/pelnono/presentation/threaddetail/CommentDisplayModel\$DataHolder;)V"
            17 -> "onMerchantClicked(Lcom/pelnono/presentation/threaddetail/ThreadHeaderDisplayModel\$DataHolder;)V"
            18 -> "onThreadInStoreClicked(Lcom/pelnono/presentation/threaddetail/ThreadHeaderDisplayModel\$DataHolder;)V"
            19 -> "onFollowUserClicked(Lcom/pelnono/presentation/threaddetail/ThreadHeaderDisplayModel\$DataHolder;)V"
            20 -> "onGoToBottomClicked(Lcom/pelnono/presentation/threaddetail/ThreadHeaderDisplayModel\$DataHolder;)V"
            21 -> "onThreadShareClicked(Lcom/pelnono/presentation/threaddetail/ThreadHeaderDisplayModel\$DataHolder;)V"
            22 -> "onUserImageClicked(Lcom/pelnono/presentation/threaddetail/ThreadHeaderDisplayModel\$DataHolder;)V"
            23 -> "onThreadSaveForLaterClicked(Lcom/pelnono/presentation/threaddetail/ThreadHeaderDisplayModel\$DataHolder;)V"
            24 -> "onDealThreadVotePlusClicked(Lcom/pelnono/presentation/threaddetail/ThreadHeaderDisplayModel\$DataHolder;)V"
            25 -> "onDealThreadVoteMinusClicked(Lcom/pelnono/presentation/threaddetail/ThreadHeaderDisplayModel\$DataHolder;)V"
            26 -> "onDealThreadVoucherCodeClicked(Lcom/pelnono/presentation/threaddetail/ThreadHeaderDisplayModel\$DataHolder;)V"
            27 -> "onThreadGetDealClicked(Lcom/pelnono/presentation/threaddetail/ThreadHeaderDisplayModel\$DataHolder;)V"
            28 -> "onDescriptionLinkClicked(Lcom/pelnono/presentation/threaddetail/ThreadDescriptionDisplayModel\$DataHolder;)V"
            29 -> "onGroupCountClicked(Lcom/pelnono/presentation/threaddetail/ThreadMetaDataDisplayModel\$DataHolder;)V"
            else -> "showLikerListScreen(Lcom/pelnono/presentation/threaddetail/CommentDisplayModel\$DataHolder;)V"
        },
        0,
        kind,
    )

    /**
     * Dispatches only on kind; the name and signature play no part. Kind 29 and every kind outside
     * 0 to 28, for example 30 or -1, reach the final branch, which calls onGroupCountClicked with
     * a ThreadMetaDataDisplayModel holder.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            // Kinds 0 and 1 pass the same comment holder to MainCommentDetailViewModel, kind 0 to
            // its dialog and kind 1 to its context menu.
            0 -> (receiver as MainCommentDetailViewModel).showCommentDialog(o as CommentDisplayModel.DataHolder)
            1 -> (receiver as MainCommentDetailViewModel).showCommentContextMenu(o as CommentDisplayModel.DataHolder)
            // Kinds 2 and 4 run identical code: an impression pixel tagged search_suggest is sent
            // only when the header holder has a tracking URL, and a null URL does nothing.
            2 -> (receiver as SearchViewModel).let { vm ->
                (o as ThreadHeaderDataHolder).impressionTrackingPixelUrl?.let {
                    vm.analyticsSender.send(CompositeTrackingPixelEvent(it, "search_suggest"))
                }
            }
            // Kinds 3 and 5 also match each other: a null destination is skipped, and otherwise it
            // is opened together with the holder's click event.
            3 -> (receiver as SearchViewModel).let { vm ->
                (o as ThreadHeaderDataHolder).destination?.let { dest ->
                    vm.openDestination(dest, o.ocularOnClickEvent)
                }
            }
            4 -> (receiver as SearchViewModel).let { vm ->
                (o as ThreadHeaderDataHolder).impressionTrackingPixelUrl?.let {
                    vm.analyticsSender.send(CompositeTrackingPixelEvent(it, "search_suggest"))
                }
            }
            5 -> (receiver as SearchViewModel).let { vm ->
                (o as ThreadHeaderDataHolder).destination?.let { dest ->
                    vm.openDestination(dest, o.ocularOnClickEvent)
                }
            }
            // Kinds 6, 11 and 12 open the view-all target, and kinds 7, 9 and 10 open a
            // destination item.
            6 -> (receiver as SearchViewModel).openViewAll(o as ViewAllDataHolder)
            7 -> (receiver as SearchViewModel).openDestinationItem(o as DestinationDataHolder)
            // Runs ThreadDetailSuspendAction, given the destination holder and null, as the
            // coroutine body on Dispatchers.Default within viewModelScope. The work is therefore
            // cancelled once the view model is cleared, and invoke returns without waiting for it.
            8 -> (receiver as SearchViewModel).let { vm ->
                vm.viewModelScope.launch(Dispatchers.Default, block = ThreadDetailSuspendAction(vm, o as DestinationDataHolder, null))
            }
            9 -> (receiver as SearchViewModel).openDestinationItem(o as DestinationDataHolder)
            10 -> (receiver as SearchViewModel).openDestinationItem(o as DestinationDataHolder)
            11 -> (receiver as SearchViewModel).openViewAll(o as ViewAllDataHolder)
            12 -> (receiver as SearchViewModel).openViewAll(o as ViewAllDataHolder)
            // Unlike kinds 3 and 5, this branch hands the destination on without a null check.
            13 -> (receiver as SearchViewModel).let { vm ->
                val holder = o as DestinationHolder
                vm.openDestination(holder.destination, holder.ocularOnClickEvent)
            }
            // Applies the same pixel rule as kinds 2 and 4, but reads the URL from a
            // DestinationHolder.
            14 -> (receiver as SearchViewModel).let { vm ->
                val holder = o as DestinationHolder
                holder.impressionTrackingPixelUrl?.let {
                    vm.analyticsSender.send(CompositeTrackingPixelEvent(it, "search_suggest"))
                }
            }
            // Posts CommentLikerArgs built from the comment's id to eventLiveData; no view-model
            // method is called.
            15 -> (receiver as ThreadDetailViewModel).let { vm ->
                vm.eventLiveData.postValue(CommentLikerArgs((o as CommentDisplayModel.DataHolder).commentId))
            }
            // Opens the comment context menu only for Regular holders; any other
            // CommentDisplayModel holder is ignored.
            16 -> (receiver as ThreadDetailViewModel).let { vm ->
                val holder = o as CommentDisplayModel.DataHolder
                if (holder is CommentDisplayModel.DataHolder.Regular) {
                    // The posted bottom-sheet event carries the comment menu and title resources,
                    // the username as title placeholder and the holder as result payload. It also
                    // carries a menu filter built from the same holder and a callback reference
                    // bound to this view model naming onCommentBottomSheetAction with a String and
                    // a Bundle.
                    vm.eventLiveData.postValue(
                        ErrorReporter.bottomSheetEvent(
                            MenuSheetContent(
                                menuResId = R.menu.fragment_thread_context_menu_comment,
                                headerTitleResId = R.string.bottom_sheet_context_menu_title_comment,
                                titlePlaceholder = holder.username,
                                resultCallback = ThreadDetailRefAdapter(2, vm, ThreadDetailViewModel::class.java, "onCommentBottomSheetAction", "onCommentBottomSheetAction(Ljava/lang/String;Landroid/os/Bundle;)V", 0, 3),
                                resultPayload = holder,
                                menuFilter = BottomSheet(MenuItemsUpdater(holder)),
                            )
                        )
                    )
                }
            }
            // Kinds 17 to 27 forward the header holder straight to the matching
            // ThreadDetailViewModel method. Kind 28 casts only the receiver, so its argument may
            // be of any type.
            17 -> (receiver as ThreadDetailViewModel).onMerchantClicked(o as ThreadHeaderDisplayModel.DataHolder)
            18 -> (receiver as ThreadDetailViewModel).onThreadInStoreClicked(o as ThreadHeaderDisplayModel.DataHolder)
            19 -> (receiver as ThreadDetailViewModel).onFollowUserClicked(o as ThreadHeaderDisplayModel.DataHolder)
            20 -> (receiver as ThreadDetailViewModel).onGoToBottomClicked(o as ThreadHeaderDisplayModel.DataHolder)
            // The argument is ignored here, and the share event is sent without the holder.
            21 -> (receiver as ThreadDetailViewModel).sendThreadShareEvent()
            22 -> (receiver as ThreadDetailViewModel).onUserImageClicked(o as ThreadHeaderDisplayModel.DataHolder)
            23 -> (receiver as ThreadDetailViewModel).onThreadSaveForLaterClicked(o as ThreadHeaderDisplayModel.DataHolder)
            24 -> (receiver as ThreadDetailViewModel).onDealThreadVotePlusClicked(o as ThreadHeaderDisplayModel.DataHolder)
            25 -> (receiver as ThreadDetailViewModel).onDealThreadVoteMinusClicked(o as ThreadHeaderDisplayModel.DataHolder)
            26 -> (receiver as ThreadDetailViewModel).onDealThreadVoucherCodeClicked(o as ThreadHeaderDisplayModel.DataHolder)
            27 -> (receiver as ThreadDetailViewModel).onThreadGetDealClicked(o as ThreadHeaderDisplayModel.DataHolder)
            // onDescriptionLinkClicked does nothing
            28 -> (receiver as ThreadDetailViewModel).let { }
            else -> (receiver as ThreadDetailViewModel).let { vm ->
                vm.onGroupCountClicked(o as ThreadMetaDataDisplayModel.DataHolder)
            }
        }
    }
}
