/*
 * Runs loadComments(true, false) on the Default dispatcher, waits for it to finish, then clears
 * goToBottomJob.
 */
package app.threaddetail

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ThreadDetailViewModel.refreshComments() {
    withContext(Dispatchers.Default, {
        loadComments(true, false);
    });
    goToBottomJob = null;
}
