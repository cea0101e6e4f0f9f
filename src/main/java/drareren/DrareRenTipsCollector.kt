package drareren

import com.pelnono.presentation.submissionform.model.ShouldDisplayTips

/**
 * Once the pager view model reports that the url check call is done and the tips
 * were not shown yet, the link view model is asked to show the tips dialog.
 * */

internal class DrareRenTipsCollector(
    private val fragment: DrareRenFragment,
) {
    suspend fun collect(it: ShouldDisplayTips) {
        // The call done ends the link step's loading (set while it was pending).
        if (it.isCallDone) fragment.drareRenLinkViewModel.refreshState()
        // The tips dialog opens only after the url check call is done and only if the pager has
        // not shown tips yet, so repeated emissions do not reopen it.
        if (it.isCallDone && !fragment.drareRenPagerViewModel.hasShownTips()) {
            val viewModel = fragment.drareRenLinkViewModel
            viewModel.showTipsDialog()
        }
    }
}
