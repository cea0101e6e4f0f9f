package sheets

import androidx.fragment.app.DialogFragment

/**
 * Called right after a bottom sheet is shown (DiscussionThreadsActivity's group filter; the same
 * step follows the post-thread sheet as app.dialogs.DialogHelper.onShown in RecomposerTask).
 */
object BottomSheetTracker {

    /**
     * Runs [sheet]'s pending show at once, so the sheet is added (and its result listener has a
     * live sheet to hear from) before the caller goes on.
     */
    @JvmStatic
    fun track(sheet: DialogFragment) {
        sheet.parentFragmentManager.executePendingTransactions()
    }
}
