package app.threaddetail

import app.state.GlobalError
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the error's command on the calling dispatcher, then switches to Main only to post it as
 * an event.
 */
internal suspend fun ThreadDetailViewModel.loadThreadDetail(globalError: GlobalError, commentItem: CommentItem) {
    val state = GlobalCommand(snackbarActions.mapError(globalError, commentItem));
    withContext(Dispatchers.Main, {
        mutableEvents.setValue(state);
    });
}
