/*
 * Switches to the Main dispatcher and runs TrackVoucherClickCoroutine there, so its analytics
 * dispatch and open-action post happen on Main.
 */
package presentation.threadlist

import app.thread.display.ThreadInfo
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.withContext

internal class LaunchVoucherClickCoroutine(
    private val viewModel: ThreadListViewModel,
    private val thread: ThreadInfo,
) {
    suspend operator fun invoke() {
        withContext(Main) {
            TrackVoucherClickCoroutine(viewModel, thread).invoke()
        }
    }
}
