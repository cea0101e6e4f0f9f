package app.threaddetail

import app.state.GlobalError
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the UI state on the calling dispatcher, then switches to Main only to hand it to
 * showThreadDetail.
 */
internal suspend fun ThreadDetailViewModel.loadThreadDetail(globalError: GlobalError, commentItem: CommentItem) {
    val state = toUiState(presenter.present(globalError, commentItem));
    withContext(Dispatchers.Main, {
        showThreadDetail(state);
    });
}
