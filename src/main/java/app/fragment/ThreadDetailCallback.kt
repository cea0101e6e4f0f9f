/*
 * Turns a one-argument Kotlin function call into a call on ThreadDetailViewModel, with the target
 * method picked by the integer fixed at construction. invoke casts its Any argument to the
 * display-model holder that the chosen method expects. The caller must pass the holder type that
 * matches its functionId, or the cast throws ClassCastException. Several ids map to the same
 * handler, so suggestion ids come in pairs and header ids in two matching blocks. Id 28 builds a
 * profile navigation object, and every other unlisted id goes to the merchant-click handler.
 */
package app.fragment

import app.threaddetail.StartUserProfileActivity as StartUserProfileNav
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import com.pelnono.presentation.threaddetail.ThreadHeaderDisplayModel
import com.pelnono.presentation.threaddetail.NorveVexDisplayModel
import com.pelnono.presentation.threaddetail.ThreadPosterDisplayModel
import com.pelnono.presentation.threaddetail.ThreadSuggestionPreviewDisplayModel

// One callback class shared by many view model handlers; functionId selects the handler.
internal class ThreadDetailCallback(private val viewModel: ThreadDetailViewModel, private val functionId: Int) :
        Function1<Any, Unit> {
    /**
     * Example: functionId 17 with a ThreadHeaderDisplayModel.DataHolder reaches
     * onFollowUserClicked, the same as id 6; passing a
     * ThreadSuggestionPreviewDisplayModel.DataHolder to id 17 throws at the cast.
     */
    override operator fun invoke(p1: Any) {
        when (functionId) {
            0 -> viewModel.onThreadSuggestionShown(p1 as ThreadSuggestionPreviewDisplayModel.DataHolder)
            1 -> viewModel.onThreadSuggestionClicked(p1 as ThreadSuggestionPreviewDisplayModel.DataHolder)
            2 -> viewModel.onThreadSuggestionShown(p1 as ThreadSuggestionPreviewDisplayModel.DataHolder)
            3 -> viewModel.onThreadSuggestionClicked(p1 as ThreadSuggestionPreviewDisplayModel.DataHolder)
            4 -> viewModel.onMerchantClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            5 -> viewModel.onThreadInStoreClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            6 -> viewModel.onFollowUserClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            7 -> viewModel.onGoToBottomClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            // The cast here only checks the argument's type, since sendThreadShareEvent takes no
            // argument; a mismatched holder still throws before the event is sent.
            8 -> viewModel.apply { p1 as ThreadHeaderDisplayModel.DataHolder; sendThreadShareEvent() }
            9 -> viewModel.onUserImageClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            10 -> viewModel.onThreadSaveForLaterClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            11 -> viewModel.onDealThreadVotePlusClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            12 -> viewModel.onDealThreadVoteMinusClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            13 -> viewModel.onDealThreadVoucherCodeClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            14 -> viewModel.onThreadGetDealClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            15 -> viewModel.onMerchantClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            16 -> viewModel.onThreadInStoreClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            17 -> viewModel.onFollowUserClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            18 -> viewModel.onGoToBottomClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            19 -> viewModel.apply { p1 as ThreadHeaderDisplayModel.DataHolder; sendThreadShareEvent() }
            20 -> viewModel.onUserImageClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            21 -> viewModel.onThreadSaveForLaterClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            22 -> viewModel.onDealThreadVotePlusClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            23 -> viewModel.onDealThreadVoteMinusClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            24 -> viewModel.onDealThreadVoucherCodeClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            25 -> viewModel.onThreadGetDealClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
            26 -> viewModel.onNorveVexClicked(p1 as NorveVexDisplayModel.DataHolder)
            27 -> viewModel.onNorveVexClicked(p1 as NorveVexDisplayModel.DataHolder)
            28 -> {
                val userBannerKey = p1 as ThreadPosterDisplayModel.DataHolder
                // Reads userId and hasUserTypeBanner from the poster holder and hands the
                // resulting StartUserProfileNav to the view model's eventLiveData through its l
                // member.
                viewModel.eventLiveData.l(StartUserProfileNav(userBannerKey.userId, userBannerKey.hasUserTypeBanner))
            }
            else -> viewModel.onMerchantClicked(p1 as ThreadHeaderDisplayModel.DataHolder)
        }
    }

}
