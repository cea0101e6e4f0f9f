package csat

import androidx.fragment.app.Fragment
import command.GlobalCommandHandler
import kotlin.coroutines.Continuation

/**
 * The survey sheet's collector of [CsatSurveyViewModel.events] (a decompiled suspend lambda: [completion] is its
 * continuation slot, null when made). A snackbar goes to [rootHandler] (the activity's content view, so it outlives the
 * sheet); a command (Close) to [viewHandler], which dismisses the sheet.
 */
class UiStateCollector(
    private val fragment: Fragment,
    private val rootHandler: GlobalCommandHandler,
    private val viewHandler: GlobalCommandHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (Item) -> Unit {

    override suspend fun invoke(event: Item) {
        if (!fragment.isAdded) return
        when (event) {
            is ShowSuccessSnackbar -> rootHandler.handleCommand(event.snackbarCommand)
            is CsatCommandEvent -> viewHandler.handleCommand(event.globalCommand)
        }
    }
}
