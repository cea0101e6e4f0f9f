/*
 * Routes thread list item events to ThreadListViewModel. invoke casts the untyped value to the
 * type each kind expects, then either calls a view model handler directly or launches a task in
 * viewModelScope on Dispatchers.Default. Many kinds share handlers. The groups 0 to 4, 9 to 13, 15
 * to 19 and 20 to 24 each cover, in order, sponsored header click, sponsored visibility, sponsored
 * click, hiding and bookmarking. The dispatcher holds only its kind and view model, so one
 * instance can be invoked any number of times.
 */
package presentation.threadlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Forwards a thread list item event to the view model handler selected by [kind].
 */
class EventDispatcher(private val kind: Int, private val viewModel: ThreadListViewModel) : (Any) -> Unit {
    /**
     * Each cast runs before any coroutine starts. A value of the wrong type for the kind therefore
     * throws ClassCastException at the call site, not inside a launched task.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                viewModel.onSponsoredHeaderClicked(value as sponsored.SponsoredItem)
            }
            1 -> {
                viewModel.onSponsoredItemVisible(value as sponsored.SponsoredItem)
            }
            2 -> {
                viewModel.onSponsoredItemClick(value as sponsored.SponsoredItem)
            }
            3 -> {
                viewModel.onThreadHidden(value as threadcard.ThreadCardItem)
            }
            4 -> {
                viewModel.toggleBookmark(value as threadcard.ThreadCardItem)
            }
            5 -> {
                viewModel.openUserProfile(value as threadcard.ThreadCardAction)
            }
            6 -> {
                viewModel.openThreadFilterView(value as threadcard.ThreadCardAction)
            }
            7 -> {
                // Kinds 7 and 8 share VoteTask and differ only in temperature, COLD for 7 and HOT
                // for 8. The vote work runs on the Default dispatcher and is cancelled with
                // viewModelScope.
                val dataHolder = value as threadcard.ThreadCardAction
                val temperature = voting.VoteTemperature.COLD
                viewModel.viewModelScope.launch(Dispatchers.Default, block = VoteTask(viewModel, dataHolder, temperature))
            }
            8 -> {
                val dataHolder = value as threadcard.ThreadCardAction
                val temperature = voting.VoteTemperature.HOT
                viewModel.viewModelScope.launch(Dispatchers.Default, block = VoteTask(viewModel, dataHolder, temperature))
            }
            9 -> {
                viewModel.onSponsoredHeaderClicked(value as sponsored.SponsoredItem)
            }
            10 -> {
                viewModel.onSponsoredItemVisible(value as sponsored.SponsoredItem)
            }
            11 -> {
                viewModel.onSponsoredItemClick(value as sponsored.SponsoredItem)
            }
            12 -> {
                viewModel.onThreadHidden(value as threadcard.ThreadCardItem)
            }
            13 -> {
                viewModel.toggleBookmark(value as threadcard.ThreadCardItem)
            }
            14 -> {
                // Kind 14 is the one branch that expects a ThreadCardClick rather than an item or
                // action.
                viewModel.openThreadDetail(value as threadcard.ThreadCardClick)
            }
            15 -> {
                viewModel.onSponsoredHeaderClicked(value as sponsored.SponsoredItem)
            }
            16 -> {
                viewModel.onSponsoredItemVisible(value as sponsored.SponsoredItem)
            }
            17 -> {
                viewModel.onSponsoredItemClick(value as sponsored.SponsoredItem)
            }
            18 -> {
                viewModel.onThreadHidden(value as threadcard.ThreadCardItem)
            }
            19 -> {
                viewModel.toggleBookmark(value as threadcard.ThreadCardItem)
            }
            20 -> {
                viewModel.onSponsoredHeaderClicked(value as sponsored.SponsoredItem)
            }
            21 -> {
                viewModel.onSponsoredItemVisible(value as sponsored.SponsoredItem)
            }
            22 -> {
                viewModel.onSponsoredItemClick(value as sponsored.SponsoredItem)
            }
            23 -> {
                viewModel.onThreadHidden(value as threadcard.ThreadCardItem)
            }
            24 -> {
                viewModel.toggleBookmark(value as threadcard.ThreadCardItem)
            }
            25 -> {
                viewModel.onSponsoredHeaderClicked(value as sponsored.SponsoredItem)
            }
            26 -> {
                viewModel.onSponsoredItemVisible(value as sponsored.SponsoredItem)
            }
            27 -> {
                viewModel.onSponsoredHeaderClicked(value as sponsored.SponsoredItem)
            }
            28 -> {
                // Kind 28 passes a ThreadCardItem to openSearchSort.
                viewModel.openSearchSort(value as threadcard.ThreadCardItem)
            }
            else ->            {
                // Every kind outside 0 to 28 treats the value as a ThreadCardItem and launches
                // ThreadItemTask with it on the Default dispatcher.
                val item = value as threadcard.ThreadCardItem
                viewModel.viewModelScope.launch(Dispatchers.Default, block = ThreadItemTask(viewModel, item))
            }
        }
    }
}
